/*
 * Sends a startup report, except on the first run, when it instead registers a state listener that
 * schedules this task again. A later run reports a map with the fixed type value PVMT and the
 * task's extra, adding the ConfigCache snapshot only while its loaded flag is false and then
 * setting that flag.
 */
package com.mob.commons.task;

import com.mob.commons.ConfigCache;
import com.mob.commons.ListenerHub;
import com.mob.commons.ObfuscatedStrings;
import com.mob.commons.ReportManager;
import com.mob.commons.StateListener;

import java.util.HashMap;

public class StartupReportTask extends BaseTask {

    private static StateListener listener;

    public StartupReportTask() {
        super("p", 0, null, 0);
        setArg(0);
        init();
    }

    @Override
    protected void execute() {
        if (isFirstRun()) {
            registerListener();
        } else {
            HashMap<String, Object> res = new HashMap<>();
            res.put(ObfuscatedStrings.decode("004iTdk!jf"), "PVMT");
            res.put(ObfuscatedStrings.decode("008@dc6difiQdidf0f"), extra);
            if (!ConfigCache.getInstance().loaded.get()) {
                res.putAll(ConfigCache.getInstance().snapshot());
                ConfigCache.getInstance().loaded.compareAndSet(false, true);
            }
            ReportManager.getInstance().report(System.currentTimeMillis(), res);
        }
    }

    /**
     * Being static and synchronized, with the null check, means at most one listener is ever added
     * to ListenerHub across all instances.
     */
    private static synchronized boolean registerListener() {
        boolean isFirst = false;
        if (listener == null) {
            isFirst = true;
            listener = new StateListener() {
                @Override
                public void onChanged(boolean before, boolean now, long flag) {
                    if (before) {
                        // Runs only when the previous state was true; the task is scheduled at
                        // once with no dedupe, so its arg becomes -1 and extra the current time in
                        // milliseconds.
                        TaskScheduler.getInstance().schedule(0, StartupReportTask.class, new Object[]{-1, System.currentTimeMillis()}, 0);
                    }
                }

            };
            ListenerHub.getInstance().addListener(listener);
        }
        return isFirst;
    }
}
