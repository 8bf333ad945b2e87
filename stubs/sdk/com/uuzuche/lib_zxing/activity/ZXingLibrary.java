/*
 * Stand-in for the lib_zxing scanner library, which no registry serves. The app only calls the start-up hook and
 * never opens a scan screen, so there is nothing for it to prepare.
 */
package com.uuzuche.lib_zxing.activity;

import android.content.Context;

public class ZXingLibrary {

    /**
     * Start-up hook for the scan screens' display sizes; no scan screen exists here, so it does nothing.
     */
    public static void initDisplayOpinion(Context context) {
    }
}
