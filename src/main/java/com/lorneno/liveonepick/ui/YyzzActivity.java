/*
 * Shows the activity_yyzz layout under a top bar titled "营业执照"; it loads no data, since initData
 * is empty.
 */
package com.lorneno.liveonepick.ui;

import android.os.Bundle;

import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;

public class YyzzActivity extends BaseActivity {




    @Override
    public int getLayoutId() {
        return R.layout.activity_yyzz;
    }

    @Override
    public void initView(Bundle savedInstanceState) {

        initTopBar("营业执照");
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

}
