/*
 * Verification-code step that links a third-party account to a phone number and then fills in the
 * profile from that account. The Third object passed in the intent supplies the phone, name, id,
 * avatar, gender and channel data that each request uses. Tapping next binds the number with the
 * entered SMS code, stores the returned user and then posts base profile info. Only after that and
 * a successful CommonUtil.getIdols call does the screen finish with RESULT_OK. The send icon asks
 * the server to send the code again.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.lorneno.liveonepick.common.retrofit.exception.ApiException;
import com.lorneno.liveonepick.common.retrofit.rxjava.BaseObserver;
import com.lorneno.liveonepick.entity.BaseResponse;
import com.lorneno.liveonepick.entity.LoginResponse;
import com.lorneno.liveonepick.entity.Third;
import com.lorneno.liveonepick.entity.User;
import com.lorneno.liveonepick.util.UserUtil;

public class CodeActivity extends BaseActivity {

    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.iv_send)
    ImageView ivSend;
    @BindView(R.id.tv_nex)
    TextView tvNex;

    /**
     * Read once in initData, and every request reads it, so it must be present in the intent under
     * "data".
     */
    private Third third;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_code;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("请验证手机号", 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        third = (Third) getIntent().getSerializableExtra("data");
    }


    @OnClick(R.id.iv_send)
    public void onViewClicked() {
        // Sends the code again to the number BindPhoneActivity sent it to (eventCode 4).
        new HttpBuilder(ServerUris.SEND)
                .params("eventCode", 4)
                .params("mobile", third.getPhone())
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        CommonUtil.showToast("发送验证码成功");
                    }
                });
    }

    /**
     * One loading indicator spans both requests. It is shown here and dismissed when either call
     * fails or in doCompInfo's success. Unlike the resend call, no loader is passed to postJson,
     * so this activity shows and hides it itself.
     */
    @OnClick(R.id.tv_nex)
    public void onViewNextClicked() {
        String code = etCode.getText().toString().trim();
        if (CommonUtil.isEmptyTip(code, "请输入验证码"))
            return;

        showLoading();
        new HttpBuilder(ServerUris.BINDMOBILE)
                .params("mobile", third.getPhone())
                .params("thirdNickName", third.getName())
                .params("thirdId", third.getId())
                .params("smsCode", code)
                .params("thirdType", third.getThirdType())
                .params("channelType", third.getChannelType())
                .postJson(LoginResponse.class)
                .subscribe(new BaseObserver<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        // The user must be saved before doCompInfo runs, because doCompInfo reads
                        // the userId from UserUtil.get().
                        UserUtil.save(data.getResultObject());
                        doCompInfo();
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissLoading();
                    }
                });
    }

    /**
     * Gender maps "m" to 1, and any other value, including null, maps to 2. Birthday is sent
     * empty. For example, a Third with gender "f" sends "2" here and stores 2 locally below.
     */
    private void doCompInfo() {
        new HttpBuilder(ServerUris.BASEINFO)
                .params("userId", UserUtil.get().getUserId())
                .params("mobile", third.getPhone())
                .params("avatarUrl", third.getUrl())
                .params("nickName", third.getName())
                .params("gender", "m".equals(third.getGender()) ? "1" : "2")
                .params("birthday", "")
                .postJson(LoginResponse.class)
                .subscribe(new BaseObserver<LoginResponse>() {
                    @Override
                    public void onSuccess(LoginResponse data) {
                        dismissLoading();
                        // The avatar, name and gender sent to the server are copied into the
                        // stored user, so later reads of UserUtil.get() match.
                        User user = UserUtil.get();
                        user.setAvatarUrl(third.getUrl());
                        user.setNickName(third.getName());
                        user.setGender("m".equals(third.getGender()) ? 1 : 2);
                        UserUtil.save(user);
                        // If getIdols reports failure the screen stays open, and the loader has
                        // already been dismissed.
                        CommonUtil.getIdols(CodeActivity.this, success -> {
                            if (success) {
                                setResult(RESULT_OK, new Intent());
                                finish();
                            }
                        });
                    }

                    @Override
                    public void onFailure(ApiException e) {
                        dismissLoading();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A RESULT_OK for request code 65 is passed straight back to this screen's caller, and
        // this screen closes too.
        if (resultCode == RESULT_OK && requestCode == 65) {
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
