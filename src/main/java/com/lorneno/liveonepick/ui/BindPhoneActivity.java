/*
 * Handles the first step of binding a phone number to the Third received as the "data" extra. The
 * user enters a number, a code request goes to ServerUris.SEND with eventCode 4, and on success
 * CodeActivity opens with that Third carrying the phone. If CodeActivity returns RESULT_OK, this
 * screen passes that result intent to its own caller and finishes.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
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
import com.lorneno.liveonepick.entity.Third;

public class BindPhoneActivity extends BaseActivity {

    @BindView(R.id.tv_phone_type) TextView tvPhoneType;
    @BindView(R.id.et_num) EditText etNum;
    @BindView(R.id.tv_nex) TextView tvNex;
    private Third third;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        initTitleBar("请绑定手机号", 0);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The extra must be present, because doSend's success callback calls third.setPhone.
        third = (Third) getIntent().getSerializableExtra("data");
    }

    @OnClick(R.id.tv_nex)
    public void onViewClicked() {
        doSend();
    }

    private void doSend() {
        // Trimmed first, so input of only spaces counts as empty and an 11-digit number with
        // trailing spaces still passes the length check.
        final String phone = etNum.getText().toString().trim();
        if (CommonUtil.isEmptyTip(phone, "请输入手机号")) return;
        // Checks only a minimum length: "1381234567" (10 characters) is rejected, but any trimmed
        // string of 11 or more characters goes to the server.
        if (phone.length() < 11) {
            CommonUtil.showToast("请输入正确的手机号");
            return;
        }
        new HttpBuilder(ServerUris.SEND)
                .params("eventCode", 4)
                .params("mobile", phone)
                .postJson(BaseResponse.class, getLoading())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse response) {
                        Intent intent = new Intent(BindPhoneActivity.this, CodeActivity.class);
                        // phone is final so this callback can capture it; third is updated in
                        // place before being handed to CodeActivity.
                        third.setPhone(phone);
                        intent.putExtra("data", third);
                        startActivityForResult(intent, 65);
                        CommonUtil.showToast("发送验证码成功");
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code or result leaves this screen open so the user can retry.
        if (requestCode == 65 && resultCode == RESULT_OK) {
            // Forwards CodeActivity's result intent unchanged to whoever started this screen.
            setResult(RESULT_OK, data);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
}
