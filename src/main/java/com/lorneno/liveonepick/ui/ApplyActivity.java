/*
 * Runs a certification application form. On start it fills the social account field from a linked
 * third-party account, then loads any earlier application from the server and copies its values
 * into the views and into the fields ids, des, imga, imgb and idCardRegion. The idol-linking and
 * description screens also fill those fields through their results, and ID card photos fill imga
 * and imgb after they are compressed off the main thread and uploaded. Submitting checks the
 * inputs in a fixed order, stops at the first gap with a toast, and posts every value, including
 * the SMS code requested through doSend, to the apply endpoint.
 */
package com.lorneno.liveonepick.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.andsync.xpermission.XPermissionUtils;
import com.qiniu.android.http.ResponseInfo;
import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.Apply;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.User;
import com.lorneno.liveonepick.util.AlbumUtil;
import com.lorneno.liveonepick.util.Permission;
import com.lorneno.liveonepick.util.UploadUtil;
import com.lorneno.liveonepick.util.UserUtil;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;

import org.json.JSONException;

public class ApplyActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_name_main)
    EditText etNameMain;
    @BindView(R.id.et_job)
    EditText etJob;
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_weixin)
    EditText etWeixin;
    @BindView(R.id.et_qq)
    EditText etQq;
    /**
     * Declared as a TextView, so it only shows the account name or page set in initData and
     * getApply.
     */
    @BindView(R.id.et_sina)
    TextView etSina;
    @BindView(R.id.ll_apply)
    LinearLayout llApply;
    @BindView(R.id.ll_codes)
    RelativeLayout llCodes;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.ll_country)
    LinearLayout llCountry;
    @BindView(R.id.ll_des)
    LinearLayout llDes;
    @BindView(R.id.ll_relation)
    LinearLayout llRelation;
    @BindView(R.id.ll_pic_a)
    LinearLayout llPicA;
    @BindView(R.id.ll_pic_b)
    LinearLayout llPicB;
    @BindView(R.id.tv_apply_type)
    TextView tvApplyType;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_pic_a)
    TextView tvPicA;
    @BindView(R.id.tv_pic_b)
    TextView tvPicB;
    @BindView(R.id.tv_relation_idol)
    TextView tvRelationIdol;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    @BindView(R.id.et_card)
    EditText etCard;

    /**
     * Timer returned by CommonUtil.countDown once a code is sent; kept so onDestroy can cancel it.
     */
    private CountDownTimer countDownTimer;
    /**
     * Filled only from the earlier application and sent unchanged on submit.
     */
    private String idCardRegion = "";
    /**
     * 1 for the front ID photo, 2 for the back; set by showPicPicker and read by doCompress.
     */
    private int picSlot = 1;
    /**
     * Upload URLs of the front and back ID photos; any non-empty value passes the submit checks.
     */
    private String imga;
    private String imgb;
    /**
     * Description text, from the earlier application or from the description screen's result under
     * request 10.
     */
    private String des;
    /**
     * Linked idol id, from the earlier application or from the linking screen's result under
     * request 8.
     */
    private String ids;

    @Override
    public int getLayoutId() {
        return R.layout.activity_apply;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("申请认证");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Any exception while reading the stored account list is only printed, so getApply below
        // still runs.
        try {
            List<User.ThirdAcc> thirdAccList = UserUtil.get().getThirdAccountList();
            for (User.ThirdAcc thirdAcc : thirdAccList) {
                // Only accounts of third type 1 fill etSina; when several match, the last one
                // wins.
                if (thirdAcc.getThirdType() == 1) {
                    etSina.setText(thirdAcc.getThirdNickName());
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        getApply();
    }

    private void getApply() {
        // Asks the server for the user's earlier application; when the response or its result
        // object is null the form stays as it is.
        new HttpBuilder(ServerUris.QUERYAPPLYINFO)
                .postJson(Apply.class, getLoading())
                .subscribe(new BaseObserver<Apply>() {
                    @Override
                    public void onSuccess(Apply apply) {
                        if (apply != null) {
                            if (apply.getResultObject() != null) {
                                Apply.ResultObjectBean resultObjectBean = apply.getResultObject();
                                // These fields matter beyond display: submit reads them directly,
                                // so a photo or link restored here counts as done without being
                                // repeated.
                                ids = resultObjectBean.getStarInfoId();
                                imga = resultObjectBean.getIdCardPositivePicUrl();
                                imgb = resultObjectBean.getIdCardBackPicUrl();
                                des = resultObjectBean.getComment();
                                etName.setText(resultObjectBean.getFanClubName());
                                etNameMain.setText(resultObjectBean.getManageName());
                                etJob.setText(resultObjectBean.getFanClubPositionInfoId());
                                etPhone.setText(resultObjectBean.getMobile());
                                // Status labels change only for values that are present; an empty
                                // value leaves the label's layout text.
                                if (!TextUtils.isEmpty(ids)) {
                                    tvRelationIdol.setText("已关联");
                                }
                                etWeixin.setText(resultObjectBean.getWx());
                                etQq.setText(resultObjectBean.getQq());
                                // Prefers the server's social account name and falls back to the
                                // main page URL; either one replaces the text initData set, even
                                // when the fallback is empty.
                                if (!TextUtils.isEmpty(resultObjectBean.getWb())) {
                                    etSina.setText(resultObjectBean.getWb());
                                } else {
                                    etSina.setText(resultObjectBean.getMainPageUrl());
                                }
                                des = resultObjectBean.getComment();
                                idCardRegion = resultObjectBean.getIdCardRegion();
                                if (!TextUtils.isEmpty(des)) {
                                    tvDes.setText("已填写");
                                }
                                etCard.setText(resultObjectBean.getIdCardNumber());
                                if (!TextUtils.isEmpty(imga)) {
                                    tvPicA.setText("已上传");
                                }
                                if (!TextUtils.isEmpty(imgb)) {
                                    tvPicB.setText("已上传");
                                }
                            }
                        }
                    }
                });
    }


    @OnClick({R.id.ll_apply, R.id.ll_country, R.id.tv_commit, R.id.ll_relation, R.id.ll_des, R.id.ll_pic_a, R.id.ll_pic_b, R.id.ll_codes})
    public void onViewClicked(View view) {
        String name;
        String nameMain;
        String jobName;
        switch (view.getId()) {
            case R.id.ll_codes:
                doSend();
                break;
            case R.id.ll_relation:
                // Opens the idol-linking screen with data 2; its result returns under request 8
                // and sets ids.
                Intent intent = new Intent(this, AddFansActivity.class);
                intent.putExtra("data", 2);
                startActivityForResult(intent, 8);
                break;
            case R.id.ll_des:
                // Its result returns under request 10 and sets des.
                startActivityForResult(new Intent(this, AddDesActivity.class), 10);
                break;
            case R.id.ll_pic_a:
                showPicPicker(1);
                break;
            case R.id.ll_pic_b:
                showPicPicker(2);
                break;
            case R.id.tv_commit:
                // Checks run top to bottom and return at the first failure, so one tap shows at
                // most one toast, in the order of these checks rather than the layout.
                name = etName.getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    CommonUtil.showToast("请输入认证名称");
                    return;
                }
                nameMain = etNameMain.getText().toString().trim();
                if (TextUtils.isEmpty(nameMain)) {
                    CommonUtil.showToast("请输入负责人姓名");
                    return;
                }
                jobName = etJob.getText().toString().trim();
                if (TextUtils.isEmpty(jobName)) {
                    CommonUtil.showToast("请输入负责人职位");
                    return;
                }
                String phone = etPhone.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    CommonUtil.showToast("请输入手机号码");
                    return;
                }
                // Only length is checked: a 10-character number fails, while any 11 or more
                // characters pass, digits or not.
                if (phone.length() < 11) {
                    CommonUtil.showToast("请输入正确的手机号");
                    return;
                }
                String codes = etCode.getText().toString().trim();
                if (TextUtils.isEmpty(codes)) {
                    CommonUtil.showToast("请输入验证码");
                    return;
                }
                String wx = etWeixin.getText().toString().trim();
                if (TextUtils.isEmpty(wx)) {
                    CommonUtil.showToast("请输入微信号");
                    return;
                }
                // des, ids, imga and imgb come from other screens or the earlier application, so
                // the fields are checked instead of views.
                if (TextUtils.isEmpty(des)) {
                    CommonUtil.showToast("请输入认证简介");
                    return;
                }
                String qq = etQq.getText().toString().trim();
                if (TextUtils.isEmpty(qq)) {
                    CommonUtil.showToast("请输入qq号码");
                    return;
                }
                if (TextUtils.isEmpty(ids)) {
                    CommonUtil.showToast("请选择关联艺人");
                    return;
                }
                String cardno = etCard.getText().toString().trim();
                if (TextUtils.isEmpty(cardno)) {
                    CommonUtil.showToast("请输入身份证号");
                    return;
                }
                // As with the phone, only a length of at least 18 characters is required.
                if (cardno.length() < 18) {
                    CommonUtil.showToast("请输入正确的身份证号");
                    return;
                }
                if (TextUtils.isEmpty(imga)) {
                    CommonUtil.showToast("请上传身份证正面照片");
                    return;
                }
                if (TextUtils.isEmpty(imgb)) {
                    CommonUtil.showToast("请上传身份证背面照片");
                    return;
                }
                // identityType is always 1 here; only onSuccess is overridden, so the screen
                // closes just after a successful post.
                new HttpBuilder(ServerUris.APPLY)
                        .params("identityType", "1")
                        .params("fanClubName", name)
                        .params("manageName", nameMain)
                        .params("fanClubPositionInfoId", jobName)
                        .params("mobile", phone)
                        .params("starInfoId", ids)
                        .params("wx", wx)
                        .params("smsCode", codes)
                        .params("qq", qq)
                        .params("comment", des)
                        .params("idCardRegion", idCardRegion)
                        .params("idCardNumber", cardno)
                        .params("idCardPositivePicUrl", imga)
                        .params("idCardBackPicUrl", imgb)
                        .postJson(BaseResponse.class, getLoading())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse resultBean) {
                                CommonUtil.showToast("提交成功");
                                finish();
                            }
                        });
                break;
        }
    }

    private void doSend() {
        // Same phone checks as on submit, so a code is requested only for a number of at least 11
        // characters.
        String phone = etPhone.getText().toString().trim();
        if (CommonUtil.isEmptyTip(phone, "请输入手机号")) {
            return;
        }
        if (phone.length() < 11) {
            CommonUtil.showToast("请输入正确的手机号");
            return;
        }
        // The countdown starts only in onSuccess, after the server accepts the request, and its
        // timer is kept for onDestroy.
        new HttpBuilder(ServerUris.SEND)
                .params("eventCode", 3)
                .params("mobile", phone)
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse resultBean) {
                        countDownTimer = CommonUtil.countDown(ivSend, tvSend
                                , llCodes);
                    }
                });
    }

    /**
     * Path returned by AlbumUtil.openCamera before the camera opens; read back when the camera
     * result arrives, because that path is not taken from the result data.
     */
    private String imgPath;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 4 is the gallery and request 67 the camera; both lead to compression and upload
        // into the slot chosen by picSlot.
        if (requestCode == AlbumUtil.REQUEST_GALLERY && resultCode == Activity.RESULT_OK) {
            // The gallery result carries a Uri, which AlbumUtil turns into a file path before
            // compression.
            doCompress(AlbumUtil.getPath(this, data.getData()));
        } else if (requestCode == AlbumUtil.REQUEST_CAMERA && resultCode == Activity.RESULT_OK) {
            doCompress(imgPath);
        } else if (requestCode == 8 && resultCode == Activity.RESULT_OK) {
            // Replaces any idol id restored from the earlier application.
            ids = data.getStringExtra("data");
            tvRelationIdol.setText("已关联");
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            des = data.getStringExtra("data");
            tvDes.setText("已填写");
        }
        // Reached for every request code, including those handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Compresses on an IO thread, then uploads from the main thread. The upload callback updates
     * views, so it has to run there. The image goes to the slot chosen for this pick; a
     * compression error shows a message.
     */
    private void doCompress(String path) {
        // Example: picking the front photo, then the back before the first upload ends, still puts
        // the first image into imga because this copy was taken at 1.
        int slot = picSlot;
        // The emitter only calls onNext; an exception thrown by the compressor inside create
        // reaches the error callback below.
        Observable.create((ObservableOnSubscribe<String>) e ->
                e.onNext(new Compressor(App.appContext).compressToFile(new File(path)).getAbsolutePath()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> UploadUtil.doUpload(ApplyActivity.this, s, info -> {
                            // A null or failed response shows a network message and leaves the
                            // slot's URL unchanged.
                            if (info != null && info.isOK()) {
                                try {
                                    setImg(info, slot);
                                } catch (Exception e) {
                                    // A response without a key is printed and the slot keeps its
                                    // previous value.
                                    e.printStackTrace();
                                }
                            } else {
                                CommonUtil.showToast("上传失败，请检查网络是否可用");
                            }
                        })
                        , e -> {
                            CommonUtil.showToast("图片处理失败");
                        }, () -> {
                        });
    }

    /**
     * The stored value is the public URL built from the upload key. Which field it fills depends
     * on the slot of the pick, so changing the picker slot before the upload ends leaves it there.
     */
    private void setImg(ResponseInfo info, int slot) throws JSONException {
        // Slots other than 1 and 2 change nothing.
        if (slot == 1) {
            tvPicA.setText("已上传");
            imga = "http://file.media-store.example/" + info.response.getString("key");
        } else if (slot == 2) {
            tvPicB.setText("已上传");
            imgb = "http://file.media-store.example/" + info.response.getString("key");
        }
    }

    private void showPicPicker(int type) {
        // Set before the permission request because the callbacks below run later and doCompress
        // reads this value.
        picSlot = type;
        // Request code 11 identifies this storage and camera permission request.
        XPermissionUtils.requestPermissions(this, 11, Permission.STORAGEANDCAMERA, new XPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                CommonUtil.showPicPicker(ApplyActivity.this, source -> {
                    // Source 1 opens the gallery and 2 the camera; the camera call returns the
                    // file path that onActivityResult later compresses.
                    if (source == 1) {
                        AlbumUtil.goGalleryIntent(ApplyActivity.this);
                    } else if (source == 2) {
                        imgPath = AlbumUtil.openCamera(ApplyActivity.this);
                    }
                });
            }

            @Override
            public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Null until a code has been sent; cancelling stops the countdown from running on after
        // the activity is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
