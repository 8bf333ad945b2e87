/*
 * Shows store details for an Idol passed through the intent, setting the title and the name label.
 * launch is the matching entry point: it puts the Idol under "data", which initView reads back
 * with getSerializableExtra.
 */
package com.lorneno.liveonepick.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;
import com.lorneno.liveonepick.entity.Idol;

public class ShopActivity extends BaseActivity {

    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_value_auth)
    TextView tvValueAuth;
    @BindView(R.id.tv_auth_name)
    TextView tvAuthName;
    @BindView(R.id.tv_value_show)
    TextView tvValueShow;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        // Returns null when the extra is missing, and the next setText call then throws; open this
        // screen through launch so the key is always set.
        Idol idol = (Idol) getIntent().getSerializableExtra("data");

        initTopBar("店铺信息");
        tvName.setText(idol.getName());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop;
    }

    /**
     * Uses the same "data" key that initView reads.
     */
    public static void launch(Context context, Idol data) {

        Intent intent = new Intent(context, ShopActivity.class);
        intent.putExtra("data", data);
        // When context is not an Activity, Android requires FLAG_ACTIVITY_NEW_TASK to start an
        // activity; this method does not add it.
        context.startActivity(intent);
    }

}
