/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: the base of the SDK's background tasks
 * that TaskScheduler runs on its handler thread.
 */
package com.mob.commons.task;

import com.mob.commons.ReportManager;

import java.util.HashMap;

public abstract class BaseTask implements Runnable {

    /** The argument of this run: 0 for the first run, set from the scheduled argument array. */
    public int arg;
    /** The value handed on with this run (second entry of the scheduled argument array). */
    public Object extra;

    protected final String name;
    protected final int period;
    protected final String key;
    protected final int flag;

    public BaseTask(String name, int period, String key, int flag) {
        this.name = name;
        this.period = period;
        this.key = key;
        this.flag = flag;
    }

    /** A fresh task of the given class, made through its no-arg constructor; null when it cannot be made. */
    public static BaseTask getTask(Class<? extends BaseTask> clz) {
        try {
            return clz.getDeclaredConstructor().newInstance();
        } catch (Throwable t) {
            return null;
        }
    }

    public void setArg(int arg) {
        this.arg = arg;
    }

    /** Puts the task in its starting state: no value carried over from an earlier run. */
    protected void init() {
        extra = null;
    }

    /** The first run is the one started with arg 0; runs the task reschedules itself carry another arg. */
    protected boolean isFirstRun() {
        return arg == 0;
    }

    @Override
    public void run() {
        execute();
    }

    protected abstract void execute();

    /** Hands what the task found to the ReportManager, under the report type given. */
    protected void report(String type, HashMap<String, Object> data) {
        ReportManager.getInstance().report(type, System.currentTimeMillis(), data);
    }
}
