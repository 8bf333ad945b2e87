/*
 * Payment result screen offering three ways out: close it, open the customer service web page, or
 * go to MainActivity. Every one of the three click cases finishes this activity. initData does
 * nothing, and only the title is set up in initView.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.MainActivity;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;

/**
 * 支付结果
 */
public class PayResultActivity extends BaseActivity {

    @BindView(R.id.tv_finish)
    TextView tvFinish;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.tv_home)
    TextView tvHome;

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("支付结果");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @OnClick({R.id.tv_finish, R.id.tv_other, R.id.tv_home})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                finish();
                break;
            case R.id.tv_other:
                // Opens the help page in WebActivity with the title 客服中心, then finishes so this
                // screen is no longer on the back stack.
                WebActivity.launch(this, "http://www.shop.example/productDetail/question.html","客服中心");
                finish();
                break;
            case R.id.tv_home:
                // Starts MainActivity with no extra flags and then finishes this result screen.
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_result;
    }
}
