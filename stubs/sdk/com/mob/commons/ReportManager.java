/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves. The SDK would send its reports to Mob's
 * servers; there is none here, so the reports are kept, in the order given, for a test to read (getReports).
 */
package com.mob.commons;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReportManager {

    private static final ReportManager instance = new ReportManager();

    private final List<Report> reports = new ArrayList<>();

    public static ReportManager getInstance() {
        return instance;
    }

    /** A report without a type (the caller put what it is into the data). */
    public void report(long time, HashMap<String, Object> data) {
        report(null, time, data);
    }

    public synchronized void report(String type, long time, HashMap<String, Object> data) {
        reports.add(new Report(type, time, data));
    }

    /** For tests: every report given so far, oldest first. */
    public synchronized List<Report> getReports() {
        return new ArrayList<>(reports);
    }

    /** One report as it was given. */
    public static class Report {
        public final String type;
        public final long time;
        public final HashMap<String, Object> data;

        Report(String type, long time, HashMap<String, Object> data) {
            this.type = type;
            this.time = time;
            this.data = data;
        }
    }

    /** A task TaskScheduler runs again and again; started is set on its first run. */
    public abstract static class RepeatTask implements Runnable {
        public boolean started;
    }
}
