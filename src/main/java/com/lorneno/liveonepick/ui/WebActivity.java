package com.lorneno.liveonepick.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;
import com.lorneno.liveonepick.base.BaseActivity;

/**
 * 网页
 * Shows the page at the given url under the given title. With an empty url the notice picked on
 * the home tab (App.notice) is shown as html instead.
 */
public class WebActivity extends BaseActivity {

    @BindView(R.id.web)
    WebView web;

    public static void launch(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        String url = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        WebSettings settings = web.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Links open inside this page instead of handing over to a browser.
        web.setWebViewClient(new WebViewClient());
        if (!TextUtils.isEmpty(url)) {
            initTopBar(title);
            web.loadUrl(url);
        } else if (App.notice != null) {
            initTopBar(TextUtils.isEmpty(title) ? "公告" : title);
            web.loadDataWithBaseURL(null, App.notice.getComment(), "text/html", "utf-8", null);
        } else {
            initTopBar(title);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void onDestroy() {
        web.destroy();
        super.onDestroy();
    }
}
