/*
 * Stand-in for the Mob SDK's entry point, which no registry serves: keeps whether the user granted the privacy
 * policy, the application context it was started with and that start-up ran; start-up schedules the SDK's own
 * background tasks (com.mob.commons.task) as the SDK does.
 */
package com.mob;

import android.content.Context;

import com.mob.commons.task.EmulatorInfoTask;
import com.mob.commons.task.StartupReportTask;
import com.mob.commons.task.TaskScheduler;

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
     * Keeps the application context for the rest of the SDK and starts its two tasks on the TaskScheduler's
     * handler thread: the startup report (its first run, arg 0) and the emulator check. Type 2: a task still
     * waiting from an earlier init is kept.
     */
    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
        initialized = true;
        TaskScheduler.getInstance().schedule(0, StartupReportTask.class, new Object[]{0, null}, 2);
        TaskScheduler.getInstance().schedule(0, EmulatorInfoTask.class, new Object[]{0, null}, 2);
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
