/*
 * Draws a thin horizontal bar, one dimension resource tall, with a solid middle 70% and a 15% fade
 * at each end that runs from a start colour next to the middle to an end colour at the view's
 * edge. Every constructor runs init, which sets the height and the three paints. onDraw rebuilds
 * both edge gradients from the measured width on each pass, and setColors swaps the colours that
 * the gradients and the middle paint use.
 */
package com.lorneno.liveonepick.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;

public class BarLine extends View {

    private Paint mPaintRight;
    private Paint mPaintLeft;
    private Paint mPaintMiddle;

    /**
     * These defaults are read from the application context in field initialisers, which run before
     * init, so App.appContext must be set before any BarLine is built.
     */
    private int strokeStart = ContextCompat.getColor(App.appContext, R.color.white);
    private int strokeEnd = ContextCompat.getColor(App.appContext, R.color.white_alpha);

    public BarLine(Context context) {
        super(context);
        init();
    }

    public BarLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BarLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private float width;
    private float barHeight;
    private void init() {
        barHeight = getResources().getDimension(R.dimen.dp1);
        mPaintRight = new Paint();
        mPaintRight.setAntiAlias(true);
        mPaintRight.setStyle(Paint.Style.FILL);
        mPaintRight.setStrokeWidth(barHeight);

        mPaintLeft = new Paint();
        mPaintLeft.setAntiAlias(true);
        mPaintLeft.setStyle(Paint.Style.FILL);
        mPaintLeft.setStrokeWidth(barHeight);

        mPaintMiddle = new Paint();
        mPaintMiddle.setAntiAlias(true);
        mPaintMiddle.setStyle(Paint.Style.FILL);
        mPaintMiddle.setColor(strokeStart);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        // Gradients are rebuilt every draw from the current width and colours, so a new width or a
        // colour set through setColors is used on the next draw.
        width = getMeasuredWidth();
        // The left gradient runs backwards from 15% of the width to x = 0, so strokeStart meets
        // the middle and strokeEnd sits at the outer edge; CLAMP holds the end colours outside
        // that span.
        LinearGradient gradient1 = new LinearGradient(width * 0.15f, barHeight / 2, 0, barHeight / 2, strokeStart, strokeEnd, Shader.TileMode.CLAMP);
        mPaintLeft.setShader(gradient1);
        LinearGradient gradient2 = new LinearGradient(width * 0.85f, barHeight / 2, width, barHeight / 2, strokeStart, strokeEnd, Shader.TileMode.CLAMP);
        mPaintRight.setShader(gradient2);
        // For a width of 200 px the middle covers 30 to 170, the left fade 0 to 30 and the right
        // fade 170 to 200.
        canvas.drawRect(width * 0.15f, 0, width * 0.85f, barHeight, mPaintMiddle);

        canvas.drawRect(0, 0, width * 0.15f, barHeight, mPaintLeft);
        canvas.drawRect(width * 0.85f, 0, width, barHeight, mPaintRight);
        super.onDraw(canvas);
    }


    public void setColors( int strokeStart, int strokeEnd) {
        this.strokeStart = strokeStart;
        this.strokeEnd = strokeEnd;
        mPaintMiddle.setColor(this.strokeStart);
    }
}
