/*
 * Clickable text span that opens the user agreement page in WebActivity with a fixed title when
 * tapped, and draws its text underlined in a fixed colour.
 */
package com.lorneno.liveonepick.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.lorneno.liveonepick.ui.WebActivity;

public class CheckSpanTerm extends ClickableSpan {

    private Context context;

    public CheckSpanTerm(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        WebActivity.launch( context,"http://www.shop.example/productDetail/user.html", "用户协议");
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Super runs first so that the colour and underline set here take precedence.
        super.updateDrawState(ds);
        ds.setColor(Color.parseColor("#7C58D7"));
        ds.setUnderlineText(true);
    }
}
