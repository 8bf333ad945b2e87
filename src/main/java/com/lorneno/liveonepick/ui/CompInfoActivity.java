/*
 * Profile editing screen where the user sets an avatar, nickname, gender and birthday, then saves
 * them to the server. initData fills the form from the stored user. Picking an avatar first asks
 * for storage and camera permission, then takes a gallery or camera image, which onActivityResult
 * passes to doCompress to shrink, preview and upload. The upload result sets avatarUrl, which the
 * save button requires along with a nickname and birthday. What happens after a successful save
 * depends on the intent's "data" value.
 */
package com.lorneno.liveonepick.ui;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorneno.liveonepick.common.img.CommonImageLoader;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.InfoChange;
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
import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class CompInfoActivity extends BaseActivity {

    @BindView(R.id.iv_head)
    ImageView ivHead;
    @BindView(R.id.iv_head_d)
    ImageView ivHeadDefault;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.tv_boy)
    TextView tvBoy;
    @BindView(R.id.tv_girl)
    TextView tvGirl;
    @BindView(R.id.ll_birthday)
    LinearLayout llBirthday;
    @BindView(R.id.tv_btn)
    TextView tvBtn;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_id)
    TextView tvId;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    /**
     * gender is 1 for boy and 2 for girl, as the calls to setGenderStyle pass. It starts at 2 and
     * is the value the save request sends.
     */
    private int gender = 2;
    /**
     * Read from the intent extra "data" with a default of 0. The values 0 and 1 select the two
     * post-save paths in onViewClicked.
     */
    private int type;
    /**
     * avatarUrl is the submitted avatar URL; it is filled from the stored profile or after
     * an upload. imgPath holds the camera output path between launching the camera and its result.
     */
    String avatarUrl, imgPath;
    /**
     * The stored user read in initData. The save request takes userId and mobile from it, and the
     * type 1 path writes the new values back into it.
     */
    private User data;

    @Override
    public int getLayoutId() {
        return R.layout.activity_com_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("修改资料", 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getIntExtra("data", 0);
        data = UserUtil.get();
        // Optional fields are shown only when non-empty. An empty stored avatar leaves the
        // placeholder visible and avatarUrl null, so save will ask for an upload.
        if (!TextUtils.isEmpty(data.getSid()))
            tvId.setText("用户ID：" + data.getSid());
        tvPhone.setText(data.getMobile());

        if (!TextUtils.isEmpty(data.getAvatarUrl())) {
            avatarUrl = data.getAvatarUrl();
            CommonImageLoader.getInstance().displayImageCircle(data.getAvatarUrl(), ivHead);
            ivHeadDefault.setVisibility(View.GONE);
        } else {
            ivHeadDefault.setVisibility(View.VISIBLE);
        }

        if (!TextUtils.isEmpty(data.getNickName()))
            etNum.setText(data.getNickName());

        if (!TextUtils.isEmpty(data.getBirthday()))
            tvBirthday.setText(data.getBirthday());

        // A stored gender of 2 selects the girl background, and any other positive value selects
        // the boy one. A value of 0 or less keeps gender at 2 and leaves the layout's own
        // backgrounds.
        if (data.getGender() > 0) {
            gender = data.getGender();
            setGenderStyle(gender, gender == 2 ? R.drawable.bg_boy : R.drawable.bg_boy_sel,
                    gender == 2 ? R.drawable.bg_girl_sel : R.drawable.bg_girl);
        }
    }


    @OnClick({R.id.iv_head, R.id.ll_birthday, R.id.tv_btn, R.id.tv_boy, R.id.tv_girl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_head:
                // The picker opens only after permission is granted under request code 11, and a
                // denial does nothing. Source 1 opens the gallery and source 2 opens the camera,
                // whose output path is kept in imgPath for onActivityResult.
                XPermissionUtils.requestPermissions(CompInfoActivity.this, 11, Permission.STORAGEANDCAMERA, new XPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        CommonUtil.showPicPicker(CompInfoActivity.this, source -> {
                            if (source == 1) {
                                AlbumUtil.goGalleryIntent(CompInfoActivity.this);
                            } else if (source == 2) {
                                imgPath = AlbumUtil.openCamera(CompInfoActivity.this);
                            }
                        });
                    }

                    @Override
                    public void onPermissionDenied(String[] deniedPermissions, boolean alwaysDenied) {

                    }
                });
                break;

            case R.id.tv_boy:
                setGenderStyle(1, R.drawable.bg_boy_sel, R.drawable.bg_girl);
                break;
            case R.id.tv_girl:
                setGenderStyle(2, R.drawable.bg_boy, R.drawable.bg_girl_sel);
                break;

            case R.id.ll_birthday:
                showDatePicker();
                break;
            case R.id.tv_btn:
                // Checks run in the order nickname, birthday, avatar, and the first empty one
                // shows its toast and stops the save.
                String nickName = etNum.getText().toString().trim();
                if (CommonUtil.isEmptyTip(nickName, "请输入昵称"))
                    return;

                String birthday = tvBirthday.getText().toString().trim();
                if (CommonUtil.isEmptyTip(birthday, "请选择生日"))
                    return;

                // avatarUrl is set only after an upload finishes, so tapping save while an upload
                // is still running shows the missing-avatar toast.
                if (CommonUtil.isEmptyTip(avatarUrl, "请上传头像"))
                    return;

                new HttpBuilder(ServerUris.BASEINFO)
                        .params("userId", data.getUserId())
                        .params("mobile", data.getMobile())
                        .params("avatarUrl", avatarUrl)
                        .params("nickName", nickName)
                        .params("gender", gender)
                        .params("birthday", birthday)
                        .postJson(BaseResponse.class)
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // For type 0 the screen closes with RESULT_OK only after getIdols
                                // succeeds. For type 1 the new values are saved into the stored
                                // user and an InfoChange event is posted on the default EventBus
                                // before closing. Any other type leaves the screen open after a
                                // successful save.
                                if (type == 0) {
                                    CommonUtil.getIdols(CompInfoActivity.this, success -> {
                                        if (success) {
                                            setResult(RESULT_OK, new Intent());
                                            finish();
                                        }
                                    });
                                } else if (type == 1) {
                                    data.setAvatarUrl(avatarUrl);
                                    data.setNickName(nickName);
                                    data.setGender(gender);
                                    data.setBirthday(birthday);
                                    UserUtil.save(data);
                                    EventBus.getDefault().post(new InfoChange());
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        });
                break;
        }
    }

    /**
     * Records the selected gender and swaps the two button backgrounds. boyBackground goes to the
     * boy button and girlBackground to the girl button.
     */
    private void setGenderStyle(int selectedGender, int boyBackground, int girlBackground) {
        gender = selectedGender;
        tvBoy.setBackgroundResource(boyBackground);
        tvGirl.setBackgroundResource(girlBackground);
    }


    /**
     * The picker opens on today's date. Its month is zero-based, so one is added, and month and
     * day are padded to two digits: year 1995, month 2, day 7 becomes "1995-03-07". The text is
     * set only if CommonUtil.isBirthdayRight accepts it. Otherwise a toast asks for a valid date
     * and the previous value stays.
     */
    private void showDatePicker() {
        final Calendar calendar = Calendar.getInstance();
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH);
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dpd = new DatePickerDialog(CompInfoActivity.this, DatePickerDialog.THEME_HOLO_LIGHT, (view, year, month, day) -> {
            String date = year + "-" + ((month + 1) < 10 ? "0" + (month + 1) : (month + 1)) + "-" + (day < 10 ? "0" + day : day);
            if (CommonUtil.isBirthdayRight(date))
                tvBirthday.setText(date);
            else
                CommonUtil.showToast("请选择正确的生日");
        }, y, m, d);
        dpd.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Gallery results carry a content URI that AlbumUtil.getPath turns into a file path.
        // Camera results use the path saved in imgPath when the camera was opened. A RESULT_OK for
        // request code 65 is passed on to the caller and closes this screen.
        if (requestCode == AlbumUtil.REQUEST_GALLERY && resultCode == RESULT_OK) {
            doCompress(AlbumUtil.getPath(this, data.getData()));
        } else if (requestCode == AlbumUtil.REQUEST_CAMERA && resultCode == RESULT_OK) {
            doCompress(imgPath);
        } else if (requestCode == 65 && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }


    /**
     * Compression runs on an IO thread, and its result is handled on the main thread, where the
     * preview and upload start. A compression error only shows a toast and leaves avatarUrl and
     * the preview unchanged.
     */
    private void doCompress(String path) {
        Observable.create((ObservableOnSubscribe<String>) emitter -> {
            File file = new Compressor(App.appContext).compressToFile(new File(path));
            emitter.onNext(file.getAbsolutePath());
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(compressedPath -> {
                    ivHeadDefault.setVisibility(View.GONE);
                    CommonImageLoader.getInstance().displayImageCircleNotCache(compressedPath, ivHead);
                    // The compressed image is previewed before the upload is sent, and avatarUrl
                    // changes only when the upload callback below runs.
                    UploadUtil.doUpload(CompInfoActivity.this, compressedPath, new UploadUtil.UploadListener() {
                        @Override
                        public void finish(ResponseInfo info) {
                            try {
                                // The avatar URL is built from the upload response's "key". If
                                // reading it throws, avatarUrl keeps its previous value and a
                                // message says the upload failed.
                                avatarUrl = "http://file.example/" + info.response.get("key");
                            } catch (Exception e) {
                                e.printStackTrace();
                                CommonUtil.showToast("上传失败，请检查网络是否可用");
                            }
                        }
                    });
                }, throwable -> {
                    CommonUtil.showToast("图片处理失败");
                }, () -> {
                });
    }


}
