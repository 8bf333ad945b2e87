/*
 * Resets a forgotten password from a phone number, an SMS code and a new password. doSend checks
 * the phone number, asks the server to send a code, and on success starts a countdown on the send
 * button. doReset checks all three inputs and posts them, then closes the screen when the server
 * accepts. The eye icon switches the password field between hidden and shown text. The countdown
 * is kept in a field so onDestroy can cancel it.
 */
package com.lorneno.liveonepick.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class ForgetActivity extends BaseActivity {


    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_codes)
    RelativeLayout llCodes;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eye)
    ImageView ivEye;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    /**
     * Tracks whether the password is currently shown as plain text. It starts false, matching a
     * hidden field.
     */
    boolean changeVisible = false;

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("忘记密码", 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget;
    }

    @OnClick({R.id.iv_eye, R.id.ll_codes, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_eye:
                if (!changeVisible) {
                    changeVisible = true;
                    ivEye.setImageResource(R.mipmap.eye_gray);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    changeVisible = false;
                    ivEye.setImageResource(R.mipmap.eye_gray);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Changing the transformation resets the cursor, so this puts it back after the
                // trimmed text. For "abc " the cursor goes to 3, which never exceeds the text
                // length.
                etPwd.setSelection(etPwd.getText().toString().trim().length());
                break;
            case R.id.ll_codes:
                doSend();
                break;
            case R.id.tv_register:
                doReset();
                break;
        }
    }

    private void doSend() {
        String phone = etNum.getText().toString().trim();
        if (CommonUtil.isEmptyTip(phone, "请输入手机号")) return;
        // Only length is checked. Ten characters are rejected, while eleven or more pass to the
        // server.
        if (phone.length() < 11) {
            CommonUtil.showToast("请输入正确的手机号");
            return;
        }
        // eventCode 2 is sent along with the mobile number to the SEND endpoint.
        new HttpBuilder(ServerUris.SEND)
                .params("eventCode", 2)
                .params("mobile", phone)
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        // The countdown starts only after the server accepts, so a failed send
                        // leaves the button usable.
                        countDownTimer = CommonUtil.countDown(ivSend, tvSend, llCodes);
                    }
                });

    }

    /**
     * Holds the timer from the most recent successful send. It stays null until a code has been
     * sent.
     */
    private CountDownTimer countDownTimer;


    private void doReset() {
        String phone = etNum.getText().toString().trim();
        if (CommonUtil.isEmptyTip(phone, "请输入手机号")) return;
        if (phone.length() < 11) {
            CommonUtil.showToast("请输入正确的手机号");
            return;
        }
        String pwd = etPwd.getText().toString().trim();
        // The checks stop at the first failure in this order: phone, password, code, then password
        // length. Only one toast is shown at a time.
        if (CommonUtil.isEmptyTip(pwd, "请输入新密码")) return;
        String code = etCode.getText().toString().trim();
        if (CommonUtil.isEmptyTip(code, "请输入验证码")) return;
        // The check uses the trimmed password. Seven characters are rejected, 8 to 16 are
        // accepted, and 17 are rejected.
        if (pwd.length() < 8 || pwd.length() > 16) {
            CommonUtil.showToast("密码长度只能是8-16位");
            return;
        }

        new HttpBuilder(ServerUris.FORGETPASSWORD)
                .params("code", code)
                .params("password", pwd)
                .params("phone", phone)
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        CommonUtil.showToast("修改成功，请重新登录");
                        // The screen closes only on success; on failure it stays open with the
                        // inputs kept.
                        finish();
                    }
                });
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    protected void onDestroy() {
        // Cancels a countdown that may still be running, so it does not keep updating views after
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
