/*
 * Forwards messages to android.util.Log at debug, error, info and verbose levels, with the given
 * tag appended to the "ma_live_" prefix. DEBUG is fixed at true, so every call logs.
 */
package com.lorneno.liveonepick.util;

import android.util.Log;

/**
 * Log Util
 */
public class LogUtil {

    public static final String TAG = "ma_live_";

    private static final Boolean DEBUG = true; // 是否打开Log

    public static void d(String tag, String msg){
        if (DEBUG) {
            Log.d(LogUtil.TAG+tag, msg);
        }
    }

    public static void e(String tag, String msg){
        if (DEBUG) {
            Log.e(LogUtil.TAG+tag, msg);
        }
    }

    public static void i(String tag, String msg){
        if (DEBUG) {
            Log.i(LogUtil.TAG+tag, msg);
        }
    }

    public static void v(String tag, String msg){
        if (DEBUG) {
            Log.v(LogUtil.TAG+tag, msg);
        }
    }

}
