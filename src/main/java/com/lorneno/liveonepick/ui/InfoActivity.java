/*
 * A form to add or edit one identity record: ID card name and number, email, and several optional
 * account fields, plus a default flag. When the "data" extra holds a non-null record, the form is
 * prefilled, the title marks edit mode and the right-hand button deletes the record; otherwise it
 * opens as a blank add form. Save checks three required fields, then posts to the add or update
 * endpoint. A successful save or delete reloads the info list through App.getInfos, sets RESULT_OK
 * and finishes, so the caller can refresh. Three views share one toggle for the default flag.
 */
package com.lorneno.liveonepick.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.AddressRes;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.InfoRes;

public class InfoActivity extends BaseActivity {
    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_wx)
    EditText etWx;
    @BindView(R.id.et_qq)
    EditText etQQ;
    @BindView(R.id.et_wb)
    EditText etWB;
    @BindView(R.id.et_tb)
    EditText etTaobao;
    @BindView(R.id.et_zfb)
    EditText etZfb;
    @BindView(R.id.et_tieba)
    EditText etTieba;
    @BindView(R.id.iv_sel)
    ImageView ivSel;
    @BindView(R.id.tv_default)
    TextView tvDefault;
    @BindView(R.id.tv_save)
    TextView tvSave;
    /**
     * Null means add mode; it decides the endpoint, the id parameter and whether delete does
     * anything.
     */
    private InfoRes.ResultObjectBean editedInfo;
    @BindView(R.id.ll_set_default)
    LinearLayout llSetDefault;
    /**
     * New records start as default; edit mode overwrites this with the stored value.
     */
    boolean defaultFlag=true;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_info;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Add mode is reached in two ways: the extra is absent, or it is present but null.
        if (getIntent().hasExtra("data")) {
            editedInfo = (InfoRes.ResultObjectBean) getIntent().getSerializableExtra("data");
            if(editedInfo!=null) {
                initTopBar("修改身份资料","删除");
                etNum.setText(editedInfo.getIdCardNo());
                etName.setText(editedInfo.getIdCardName());
                etEmail.setText(editedInfo.getEmail());
                etWx.setText(editedInfo.getWechat());
                etQQ.setText(editedInfo.getQq());
                etWB.setText(editedInfo.getWeibo());
                etTaobao.setText(editedInfo.getTaobao());
                etZfb.setText(editedInfo.getAlipay());
                etTieba.setText(editedInfo.getTieba());
                // The flag and the icon come from the same value, so they start in agreement.
                defaultFlag=editedInfo.getDefaultFlag();
                ivSel.setImageResource(editedInfo.getDefaultFlag()?R.mipmap.xuanzhong:R.mipmap.weixuanzhong);
            }else {
                initTopBar("新增身份资料");
            }
        } else {
            initTopBar("新增身份资料");
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    /**
     * Does nothing in add mode. After confirmation it posts to BUYER_DELETE + id, e.g. id "7"
     * gives BUYER_DELETE + "7", showing a loading indicator.
     */
    @Override
    protected void rightClick() {
        if(editedInfo!=null) {
            CommonUtil.showTipDialog(this, "确定删除此身份资料吗？", (dialog, which) -> {
                new HttpBuilder(ServerUris.BUYER_DELETE + editedInfo.getId())
                        .postJson(BaseResponse.class, getLoading())
                        .subscribe(new BaseObserver<BaseResponse>() {
                            @Override
                            public void onSuccess(BaseResponse response) {
                                // The info list is reloaded before finishing, so the screen
                                // returned to sees the change.
                                App.getInfos(false);
                                setResult(RESULT_OK);
                                finish();
                            }
                        });
            });
        }
    }

    @OnClick({R.id.iv_sel, R.id.ll_set_default, R.id.tv_default, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Tapping the icon, the text or the whole row flips the same flag and redraws the icon
            // to match.
            case R.id.iv_sel:
            case R.id.ll_set_default:
            case R.id.tv_default:
                defaultFlag=!defaultFlag;
                ivSel.setImageResource(defaultFlag?R.mipmap.xuanzhong:R.mipmap.weixuanzhong);
                break;
            case R.id.tv_save:
                // Required fields are checked in order: name, number, then email. The first empty
                // one shows its tip and stops the save. Values are trimmed before the check.
                String idCardName = etName.getText().toString().trim();
                if (CommonUtil.isEmptyTip(idCardName, "请输入身份证姓名")) {
                    return;
                }
                String idCardNo = etNum.getText().toString().trim();
                if (CommonUtil.isEmptyTip(idCardNo, "请输入身份证号")) {
                    return;
                }
                String email = etEmail.getText().toString().trim();
                if (CommonUtil.isEmptyTip(email, "请输入电子邮箱")) {
                    return;
                }
                // Optional fields are sent as typed, trimmed, and may be empty strings.
                String wx = etWx.getText().toString().trim();
                String qq = etQQ.getText().toString().trim();
                String weibo = etWB.getText().toString().trim();
                String taobao = etTaobao.getText().toString().trim();
                String zfb = etZfb.getText().toString().trim();
                String tieba = etTieba.getText().toString().trim();
                // Add mode sends an empty id to BUYER_ADD; edit mode sends the record's id to
                // BUYER_UPDATE.
                new HttpBuilder(editedInfo == null ? ServerUris.BUYER_ADD : ServerUris.BUYER_UPDATE)
                        .params("id", (editedInfo == null ? "" : editedInfo.getId()))
                        .params("idCardName", idCardName)
                        .params("idCardNo", idCardNo)
                        .params("email", email)
                        .params("wechat", wx)
                        .params("qq", qq)
                        .params("weibo", weibo)
                        .params("taobao", taobao)
                        .params("alipay", zfb)
                        .params("tieba", tieba)
                        .params("defaultFlag", defaultFlag)
                        .postJson(AddressRes.class)
                        .subscribe(new BaseObserver<AddressRes>() {
                            @Override
                            public void onSuccess(AddressRes responses) {
                                App.getInfos(false);
                                setResult(RESULT_OK);
                                finish();
                            }

                            // The empty override means BaseObserver's own onFailure is not run,
                            // and the form stays open with its input intact.
                            @Override
                            public void onFailure(ApiException e) {

                            }

                        });
                break;
        }
    }
}
