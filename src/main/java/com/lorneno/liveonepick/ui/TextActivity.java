/*
 * Shows a string passed in the "data" extra as both the top bar title and the body text; launch
 * builds the intent that carries that string. On destroy it sets App.pro to null.
 */
package com.lorneno.liveonepick.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;

/*
 * 显示长文本
 */
public class TextActivity extends BaseActivity {


    @BindView(R.id.web)
    TextView web;

    @Override
    public int getLayoutId() {
        return R.layout.activity_text;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // If the extra is absent, null is passed to both the top bar and the text view.
        String data = getIntent().getStringExtra("data");
        initTopBar(data);

        web.setText(data);
    }

    public static void launch(Context context, String data) {

        Intent intent = new Intent(context, TextActivity.class);

        intent.putExtra("data", data);

        context.startActivity(intent);
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // App.pro is cleared after super.onDestroy, each time this screen is destroyed.
        App.pro = null;
    }

   }
