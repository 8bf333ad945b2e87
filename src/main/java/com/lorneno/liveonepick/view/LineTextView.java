/*
 * Text view that draws its text struck through and anti-aliased, and otherwise behaves like an
 * AppCompatTextView.
 */
package com.lorneno.liveonepick.view;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public class LineTextView extends AppCompatTextView {

    public LineTextView(Context context) {
        this(context, null);
    }

    public LineTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextPaint paint = getPaint();
        // setFlags replaces every existing paint flag, so any other flag the paint held is
        // dropped.
        paint.setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //可以自己处理一些点击事件
        return super.onTouchEvent(event);
    }
}
