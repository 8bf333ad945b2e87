/*
 * Returns the pixel width or height of the default display reported by the context's
 * WindowManager, choosing the API by platform level.
 */
package com.lorneno.liveonepick.util;

import android.content.Context;
import android.graphics.Point;
import android.os.Build;
import android.view.WindowManager;

public class DisplayUtil {

    public static int getScreenW(Context context) {
        int screenWidth;
        // Display.getSize with a Point is used on levels after HONEYCOMB_MR2; older levels fall
        // back to the getWidth and getHeight calls.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point outSize = new Point();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getSize(outSize);
            screenWidth = outSize.x;
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            screenWidth = wm.getDefaultDisplay().getWidth();
        }
        return screenWidth;
    }

    public static int getScreenH(Context context) {
        int screenHeight;
        // Uses the same level split as getScreenW, reading y instead of x.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB_MR2) {
            Point outSize = new Point();
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getSize(outSize);
            screenHeight = outSize.y;
        } else {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            screenHeight = wm.getDefaultDisplay().getHeight();
        }
        return screenHeight;
    }

}
