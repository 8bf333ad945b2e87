/*
 * Clickable text span that opens the same user agreement page and title in WebActivity as
 * CheckSpanTerm, and differs from it only in the underlined link colour it draws.
 */
package com.lorneno.liveonepick.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorneno.liveonepick.ui.WebActivity;

/**
 * Due to : 点击文字链接
 */
public class CheckSpanTermP extends ClickableSpan {
    private Context context;

    public CheckSpanTermP(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        // The context given to the constructor is the one that starts the web screen.
        WebActivity.launch( context,"http://www.shop.example/productDetail/user.html", "用户协议");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#3EE5F8"));
        ds.setUnderlineText(true);
    }
}
