/*
 * Shows the about screen: a titled top bar, a name line carrying the current version, and four
 * clickable rows. Two rows open the user agreement and privacy pages in WebActivity, and two start
 * YyzzActivity and CbwActivity. The matching binding class injects the views and routes all four
 * clicks to onViewClicked.
 */
package com.lorneno.liveonepick.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.common.CommonUtil;

/**
 * 关于我们
 */
public class AboutActivity extends BaseActivity {
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_pri)
    TextView tvPri;

    @Override
    public void initView(Bundle savedInstanceState) {
        initTopBar("关于ShopDemo");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Builds the label by concatenation, e.g. a version name of 1.2 gives "ShopDemo v1.2 版 for
        // android".
        tvName.setText("ShopDemo" + " v" + CommonUtil.getVersionName() + " 版" + " for android");
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }


    /**
     * tv_yyzz and tv_cb have no fields here; they are only click targets, so the binding class
     * registers them without casting.
     */
    @OnClick({R.id.tv_user, R.id.tv_pri, R.id.tv_yyzz, R.id.tv_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_user:
                WebActivity.launch(this,"http://www.shopdemo.example/productDetail/user.html", "用户协议");
                break;
            case R.id.tv_pri:
                WebActivity.launch(this,"http://www.shopdemo.example/productDetail/privacy.html", "隐私条款");
                break;
            case R.id.tv_yyzz:
                startActivity(new Intent(this, YyzzActivity.class));
                break;
            case R.id.tv_cb:
                startActivity(new Intent(this, CbwActivity.class));
                break;
        }
    }
}
