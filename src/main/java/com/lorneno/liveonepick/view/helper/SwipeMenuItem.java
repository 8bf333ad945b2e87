/*
 * Holds the settings of one swipe-menu button; each setter stores its value without checks.
 */
package com.lorneno.liveonepick.view.helper;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One swipe-menu button: background, width in px and icon resource.
 */
public class SwipeMenuItem {

    /**
     * Kept from the constructor; the setters don't use it.
     */
    private Context context;
    private Drawable background;
    /**
     * Width in px; zero until setWidth is called.
     */
    private int width;
    /**
     * A resource id, not a Drawable; zero until set.
     */
    private int icon;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }
}
