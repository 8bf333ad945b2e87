package com.lorneno.liveonepick.common.img;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lorneno.liveonepick.App;
import com.lorneno.liveonepick.R;

/**
 * Loads images into views (and bitmaps for sharing) through Glide. Product pictures show a light
 * gray box while loading; heads show the layouts' round head placeholder (ph_head).
 */
public class CommonImageLoader {

    /**
     * Parsed once. Each displayImage call wraps it in a new ColorDrawable.
     */
    private static final int PLACEHOLDER_COLOR = Color.parseColor("#EEEEEE");

    private static CommonImageLoader instance;

    /**
     * The loader holds no state of its own, and every call goes through GlideApp.
     */
    public static CommonImageLoader getInstance() {
        if (instance == null) {
            instance = new CommonImageLoader();
        }
        return instance;
    }

    /**
     * Callback for loadAdBmp; onError gets Glide's error drawable (null when none is set).
     */
    public interface ILoadListener {
        void onSuccess(Bitmap bmp);

        void onError(Drawable d);
    }

    public void displayImage(String url, ImageView iv) {
        // into(iv) cancels whatever the view was loading before. Recycled list rows rely on this
        // so that an old image never lands in a reused row.
        GlideApp.with(iv).load(url)
                .placeholder(new ColorDrawable(PLACEHOLDER_COLOR))
                .into(iv);
    }

    /**
     * Splash picture: no placeholder, so the splash background shows until the image arrives.
     */
    public void displayImageSp(String url, ImageView iv) {
        GlideApp.with(iv).load(url).into(iv);
    }

    public void displayImageCircle(String url, ImageView iv) {
        GlideApp.with(iv).load(url).circleCrop().into(iv);
    }

    /**
     * Round head picture with the ph_head circle while loading and when there is none.
     */
    public void displayImageCircleHead(String url, ImageView iv) {
        GlideApp.with(iv).load(url).circleCrop()
                .placeholder(R.drawable.ph_head)
                .error(R.drawable.ph_head)
                .into(iv);
    }

    /**
     * Round picture from a local file, bypassing both caches so a new file at an old path shows.
     */
    public void displayImageCircleNotCache(String path, ImageView iv) {
        GlideApp.with(iv).load(path).circleCrop()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv);
    }

    /**
     * Drawable resource, center-cropped, with the corners of cornerType rounded by radius px.
     */
    public void displayImageRadius(int drawableResId, ImageView iv, int radius, CornersTransformation.CornerType cornerType) {
        GlideApp.with(iv).load(drawableResId)
                .transform(new CenterCrop(), new CornersTransformation(radius, cornerType))
                .into(iv);
    }

    public void loadAdBmp(String url, ILoadListener listener) {
        // Bound to the application context, so the load is not cancelled when a screen closes, and
        // the listener may be called after that screen is gone.
        GlideApp.with(App.appContext).asBitmap().load(url).into(new BitmapTarget(listener));
    }

    public void loadAdBmp(int resId, ILoadListener listener) {
        GlideApp.with(App.appContext).asBitmap().load(resId).into(new BitmapTarget(listener));
    }

    /**
     * Holds the listener until Glide finishes the load or clears this target.
     */
    private static class BitmapTarget extends CustomTarget<Bitmap> {
        private final ILoadListener listener;

        BitmapTarget(ILoadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
            listener.onSuccess(resource);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            // Neither loadAdBmp sets an error drawable, so this passes null.
            listener.onError(errorDrawable);
        }

        /**
         * Nothing is released here. The listener must stop using the bitmap once Glide clears this
         * target.
         */
        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
        }
    }
}
