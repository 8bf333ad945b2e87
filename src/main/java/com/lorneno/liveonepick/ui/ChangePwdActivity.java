/*
 * Screen that lets a signed-in user change their password. Tapping the change button runs doReset,
 * which checks both fields locally and only then posts the old and new password to the server. On
 * success it shows a toast and closes. Each of the two eye icons flips its own flag and switches
 * the matching field between masked and plain text.
 */
package com.lorneno.liveonepick.ui;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;
import com.lorneno.liveonepick.common.ServerUris;
import com.lorneno.liveonepick.common.retrofit.HttpBuilder;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BaseResponse;

public class ChangePwdActivity extends BaseActivity {


    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eye_o)
    ImageView ivEyeO;
    @BindView(R.id.et_pwd_new)
    EditText etPwdNew;
    @BindView(R.id.iv_eye_n)
    ImageView ivEyeN;
    @BindView(R.id.tv_change)
    TextView tvChange;
    /**
     * Each flag is true while its field shows plain text, and both start false for masked input.
     * changeVisible covers the current-password field and changeVisibleN covers the new-password
     * field.
     */
    boolean changeVisible = false;
    boolean changeVisibleN = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_change_pwd;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("修改密码");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @OnClick(R.id.tv_change)
    public void onViewClicked() {
        doReset();
    }

    /**
     * Checks run in order, and the first failure shows its toast and returns, so no request is
     * sent. Both values are trimmed first, so spaces at either end neither count toward the length
     * nor reach the server. For example, a 7-character new password fails the length rule, and 8
     * through 16 characters pass.
     */
    private void doReset() {
        String oldPwd = etPwd.getText().toString().trim();
        if (CommonUtil.isEmptyTip(oldPwd, "请输入现在的密码"))
            return;

        String newPwd = etPwdNew.getText().toString().trim();
        if (CommonUtil.isEmptyTip(newPwd, "请输入8-16位新密码"))
            return;

        if (newPwd.length() < 8 || newPwd.length() > 16) {
            CommonUtil.showToast("密码长度只能是8-16位");
            return;
        }

        // getLoading() is handed to the request so a loading indicator covers the call. Only
        // onSuccess is overridden here, so failures get BaseObserver's own handling.
        new HttpBuilder(ServerUris.UPDATEPASSWORD)
                .params("oldPassword", oldPwd)
                .params("password", newPwd)
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {

                    @Override
                    public void onSuccess(BaseResponse data) {
                        CommonUtil.showToast("修改成功");
                        finish();
                    }
                });
    }

    /**
     * Both eye icons share this handler, and the view id picks which flag and field to toggle.
     * HideReturnsTransformationMethod shows the characters and PasswordTransformationMethod masks
     * them.
     */
    @OnClick({R.id.iv_eye_o, R.id.iv_eye_n})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_eye_o:
                if (!changeVisible) {
                    changeVisible = true;
                    ivEyeO.setImageResource(R.mipmap.eye_gray);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    changeVisible = false;
                    ivEyeO.setImageResource(R.mipmap.eye_gray);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                break;

            case R.id.iv_eye_n:

                if (!changeVisibleN) {
                    changeVisibleN = true;
                    ivEyeN.setImageResource(R.mipmap.eye_gray);
                    etPwdNew.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    changeVisibleN = false;
                    ivEyeN.setImageResource(R.mipmap.eye_gray);
                    etPwdNew.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

                break;
        }
    }
}
