/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: a handler on a thread of its own.
 */
package com.mob.tools;

import android.os.Handler;
import android.os.HandlerThread;

public class MobHandlerThread {

    /** Starts a HandlerThread of that name and returns a Handler on its looper that passes messages to cb. */
    public static Handler newHandler(String name, Handler.Callback cb) {
        HandlerThread thread = new HandlerThread(name);
        thread.start();
        return new Handler(thread.getLooper(), cb);
    }
}
