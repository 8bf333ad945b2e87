/*
 * Rounds the bottom corners of a bitmap for Glide. transform draws the source through a shader
 * along a rounded-rectangle path into a pooled bitmap of the same size. equals, hashCode and
 * updateDiskCacheKey all depend on the radius and corner type, so Glide treats instances with
 * equal values as one transformation when caching.
 */
package com.lorneno.liveonepick.common.img;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the corners of the bitmap that CornerType names with the given radius in px; the other
 * corners stay square.
 */
public class CornersTransformation extends BitmapTransformation {

    /**
     * Prefix of the disk cache key and seed of hashCode.
     */
    private static final String ID = "com.lorneno.liveonepick.common.img.CornersTransformation";

    public enum CornerType {
        BOTTOM
    }

    private int radius;
    private CornerType cornerType;

    public CornersTransformation(int radius, CornerType cornerType) {
        this.radius = radius;
        this.cornerType = cornerType;
    }

    /**
     * outWidth and outHeight are not read and cornerType is not consulted: the result keeps the
     * source's size, so any scaling must come from an earlier transformation such as CenterCrop.
     */
    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        // get, unlike getDirty, gives a bitmap with cleared pixels, so the area outside the path
        // stays transparent.
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Needed so the cut-off corners stay transparent rather than filled.
        result.setHasAlpha(true);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // Radii in the order top-left, top-right, bottom-right, bottom-left, x and y each: BOTTOM
        // rounds the last two.
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, width, height),
                new float[]{0, 0, 0, 0, radius, radius, radius, radius}, Path.Direction.CW);
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CornersTransformation
                && ((CornersTransformation) o).radius == radius
                && ((CornersTransformation) o).cornerType == cornerType;
    }

    /**
     * Example: radius 12 gives ID.hashCode() + 120 + 0, BOTTOM having ordinal 0.
     */
    @Override
    public int hashCode() {
        return ID.hashCode() + radius * 10 + cornerType.ordinal();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // With radius 12 the key is the UTF-8 bytes of ID + "12BOTTOM", so each radius gets its
        // own cache entry.
        messageDigest.update((ID + radius + cornerType).getBytes(Charset.forName("UTF-8")));
    }
}
