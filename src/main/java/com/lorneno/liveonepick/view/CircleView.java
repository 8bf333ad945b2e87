/*
 * Draws a circular progress indicator that fills the view: setProgress stores a percentage and
 * asks for a redraw, and onDraw paints a full light-gray ring, then a black arc over it from
 * twelve o'clock covering that share of the circle.
 */
package com.lorneno.liveonepick.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring progress view: a gray ring with an arc over it for the progress (0-100), starting at the
 * top and running clockwise.
 */
public class CircleView extends View {

    /**
     * Percent of the ring covered by the black arc; it is not clamped here.
     */
    private int progress;
    /**
     * Shared by both arcs and reset on every draw, so onDraw creates no Paint.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public CircleView(Context context) {
        super(context);
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is a tenth of the shorter side, so a 200x200 view gets a 20px ring.
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        float half = stroke / 2;
        // Strokes are centred on the path, so the oval is inset by half the stroke. In the 200px
        // example it spans 10 to 190, and the ring's outer edge lands on the view edge.
        oval.set(half, half, getWidth() - half, getHeight() - half);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.BLACK);
        // -90 degrees is the top. The sweep is progress times 3.6, so 25 gives 90 degrees
        // clockwise. Dividing by 100f keeps fractions: 33 gives 118.8 degrees.
        canvas.drawArc(oval, -90, progress * 360 / 100f, false, paint);
    }
}
