/*
 * Glide bitmap transformation that first center-crops to the target size and then redraws the
 * result with rounded corners, with an optional gray border. transform runs the library crop, and
 * roundCrop then paints the cropped bitmap through a shader onto a pooled or new ARGB_8888 bitmap.
 * Radius and the border flag together define identity for the cache key, equality and hashing, so
 * the three must stay in step.
 */
package com.lorneno.liveonepick.common.img;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;

import java.security.MessageDigest;

public class GlideRoundTransformCenterCrop extends CenterCrop {
    private int mRadius;
    private float borderWidth;
    private boolean isStroke;//添加边框
    /**
     * Prefix of both the disk cache key and the hash code; changing it makes earlier cached
     * results unreachable.
     */
    private static final String ID = "com.lorneno.liveonepick.common.img.GlideRoundTransformCenterCrop";

    //radius 圆角半径
    public GlideRoundTransformCenterCrop(int radius, boolean isStroke) {
        super();
        // The border width is resolved once, in pixels, from R.dimen.dp1, so App.appContext must
        // already be set when this is constructed; the width is not part of the cache key.
        borderWidth = App.appContext.getResources().getDimension(R.dimen.dp1);
        mRadius = radius;
        this.isStroke = isStroke;
    }

    //radius 圆角半径
    public GlideRoundTransformCenterCrop(int radius) {
        this(radius, false);
    }


    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The crop returns a bitmap of exactly outWidth x outHeight, so the rounding works on the
        // final size; for example, a 400x300 source with a 100x100 target becomes a 100x100 square
        // whose corners are then rounded.
        Bitmap bitmap = super.transform(pool, toTransform, outWidth, outHeight);
        return roundCrop(pool, bitmap);
    }

    private Bitmap roundCrop(BitmapPool pool, Bitmap source) {
        if (source == null) return null;
        // Reuses a pooled bitmap of the same size when one is available; ARGB_8888 keeps an alpha
        // channel, so the corners cut away can stay transparent.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // CLAMP tiling with a rect equal to the source size maps pixels one to one; only the
        // rounded shape is filled, leaving the corners empty.
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, mRadius, mRadius, paint);
        if (isStroke) {
            Paint borderPaint = new Paint();
            borderPaint.setDither(true);
            borderPaint.setAntiAlias(true);
            borderPaint.setColor(Color.GRAY);
            borderPaint.setStyle(Paint.Style.STROKE);
            // The stroke is centered on the rect edge, so roughly half its width falls outside the
            // bitmap and is clipped.
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawRoundRect(rectF, mRadius, mRadius, borderPaint);
        }

        return result;
    }


    /**
     * Radius and stroke feed the cache key and equality, so instances with different radii or
     * borders never share a cached result.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update((ID + mRadius + isStroke).getBytes(CHARSET));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransformCenterCrop && ((GlideRoundTransformCenterCrop) o).mRadius == mRadius
                && ((GlideRoundTransformCenterCrop) o).isStroke == isStroke;
    }

    @Override
    public int hashCode() {
        // Mixes the same two fields that equals compares, so equal instances always hash alike.
        return ID.hashCode() + mRadius * 31 + (isStroke ? 1 : 0);
    }
}
