/*
 * Stand-in for the Mob SDK's entry point, which no registry serves: keeps whether the user granted the privacy
 * policy, the application context it was started with and that start-up ran.
 */
package com.mob;

import android.content.Context;

public class MobSDK {

    private static volatile boolean policyGranted;
    private static volatile Context context;
    private static volatile boolean initialized;

    /**
     * Records the user's answer to the privacy policy; the callback, when given, hears that it was taken.
     */
    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        policyGranted = granted;
        if (callback != null) {
            callback.onComplete(null);
        }
    }

    /**
     * Keeps the application context for the rest of the SDK.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        initialized = true;
        // The SDK's own background tasks (com.mob.commons.task) start here once they are part of the build.
    }

    /** The application context init was given, or null before init. */
    public static Context getContext() {
        return context;
    }

    /** For tests: whether init has run. */
    public static boolean isInitialized() {
        return initialized;
    }

    /** For tests: the last answer given to submitPolicyGrantResult. */
    public static boolean isPolicyGranted() {
        return policyGranted;
    }
}
