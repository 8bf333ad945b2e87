/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: the SDK's thread name prefix and its
 * two executors, one background thread and the main thread.
 */
package com.mob.commons;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPools {

    public static final String NAME_PREFIX = "M-";

    /** A single background thread. */
    public static final ExecutorService BACKGROUND = Executors.newSingleThreadExecutor(
            r -> new Thread(r, NAME_PREFIX + "background"));

    /** Runs on the main thread. */
    public static final Executor UI = r -> new Handler(Looper.getMainLooper()).post(r);
}
