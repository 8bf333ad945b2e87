/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: the SDK's log, written to Logcat.
 */
package com.mob.tools;

import android.util.Log;

public class MobLog {

    private static final String TAG = "MobLog";
    private static final MobLog instance = new MobLog();

    public static MobLog getInstance() {
        return instance;
    }

    public void d(Throwable t) {
        Log.d(TAG, String.valueOf(t), t);
    }

    public void w(Throwable t) {
        Log.w(TAG, String.valueOf(t), t);
    }
}
