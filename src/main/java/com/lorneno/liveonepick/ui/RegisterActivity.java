/*
 * Runs phone-number registration: the user requests an SMS code, enters the code and a password,
 * then submits. doSend posts the number with event code 1 and, on success, starts a countdown
 * whose timer is kept so onDestroy can cancel it. Submitting validates the inputs, posts them to
 * REGISTERMOBILE, saves the returned user through UserUtil and opens CompInfoActivity with request
 * code 0x41. When that screen returns RESULT_OK, this activity passes the result data on to its
 * own caller and finishes.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.lorneno.liveonepick.entity.LoginResponse;
import com.lorneno.liveonepick.util.UserUtil;
import com.lorneno.liveonepick.view.TTextView;

public class RegisterActivity extends BaseActivity {

    @BindView(R.id.tv_phone_type)
    TextView tvPhoneType;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.tv_send)
    TextView tvSend;
    @BindView(R.id.ll_codes)
    RelativeLayout llCodes;
    /**
     * Holds the timer from CommonUtil.countDown; it stays null until a code send succeeds.
     */
    private CountDownTimer countDownTimer;
    @BindView(R.id.et_num)
    EditText etNum;
    @BindView(R.id.et_code)
    EditText etCode;

    @BindView(R.id.rl_top_bar)
    LinearLayout rlTopBar;
    @BindView(R.id.tv_back)
    ImageView tvBack;
    @BindView(R.id.tv_title)
    TTextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.iv_eye)
    ImageView ivEye;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("手机号注册", 0);
    }

    /**
     * Toggled by iv_eye; false means the password is masked, which is the starting state.
     */
    boolean passwordShown = false;

    @OnClick({R.id.iv_eye, R.id.ll_codes, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_codes:
                doSend();
                break;
            case R.id.tv_register:
                // Checks run in this order: phone not empty, at least 11 characters, code not
                // empty, password not empty, password 8 to 16 characters after trimming. The first
                // failure shows a tip and stops. For example, a 7-character number is rejected,
                // while a 12-character one passes because only the minimum is checked.
                String phone = etNum.getText().toString().trim();
                if (CommonUtil.isEmptyTip(phone, "请输入手机号")) {
                    return;
                }
                if (phone.length() < 11) {
                    CommonUtil.showToast("请输入正确的手机号");
                    return;
                }
                String code = etCode.getText().toString().trim();
                if (CommonUtil.isEmptyTip(code, "请输入验证码")) {
                    return;
                }
                String pwd = etPwd.getText().toString().trim();
                if (CommonUtil.isEmptyTip(pwd, "请输入密码")) {
                    return;
                }
                if (pwd.length() < 8 || pwd.length() > 16) {
                    CommonUtil.showToast("密码长度只能是8-16位");
                    return;
                }
                new HttpBuilder(ServerUris.REGISTERMOBILE).params("mobile", phone)
                        .params("password", pwd).params("smsCode", code).postJson(LoginResponse.class, getLoading()).subscribe(new BaseObserver<LoginResponse>() {

                    @Override
                    public void onSuccess(LoginResponse bean) {
                        // The entered phone is stored on the returned user before UserUtil.save
                        // persists it.
                        bean.getResultObject().setMobile(phone);
                        UserUtil.save(bean.getResultObject());
                        Intent intent = new Intent(RegisterActivity.this, CompInfoActivity.class);
                        // 0x41 is the request code that onActivityResult matches.
                        startActivityForResult(intent, 0x41);
                    }
                });

                break;
            case R.id.iv_eye:
                // Switches between the plain and the masked transformation.
                if (!passwordShown) {//现在需要可见
                    passwordShown = true;
                    ivEye.setImageResource(R.mipmap.eye_gray);
                    etPwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordShown = false;
                    ivEye.setImageResource(R.mipmap.eye_gray);
                    etPwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the caret at the end of the trimmed text; that length never exceeds the
                // real text length, so it is always a valid index.
                etPwd.setSelection(etPwd.getText().toString().trim().length());
                break;
        }
    }

    private void doSend() {
        // Uses the same phone checks as registration, so an incomplete number sends no request.
        String phone = etNum.getText().toString().trim();
        if (CommonUtil.isEmptyTip(phone, "请输入手机号")) {
            return;
        }
        if (phone.length() < 11) {
            CommonUtil.showToast("请输入正确的手机号");
            return;
        }
        new HttpBuilder(ServerUris.SEND)
                .params("eventCode", 1)
                .params("mobile", phone)
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse o) {
                        // The countdown starts only after the server has accepted the send
                        // request.
                        countDownTimer = CommonUtil.countDown(ivSend, tvSend, llCodes);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before super.onDestroy so its ticks stop touching this screen's
        // views once it is torn down.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 0x41 forwards the data and closes this screen; any other
        // result leaves it open, and super runs in every case.
        if(resultCode== RESULT_OK&&requestCode==0x41){
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);

    }
}
