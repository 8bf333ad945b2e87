/*
 * Drives the first launch through the privacy dialog and checks what the SDK's background tasks
 * add to ReportManager's report list. setUp resets the app and records the list's size, so each
 * lookup counts only reports added during the test. The helpers poll by idling the TaskScheduler's
 * looper until enough reports match a filter, then require the exact count. The tests cover the
 * startup listener, how a second pending schedule of the same task is replaced or kept, and the
 * emulator report when the sensor count changes.
 */
package com.lorneno.liveonepick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.mob.MobSDK;
import com.mob.commons.ListenerHub;
import com.mob.commons.ReportManager;
import com.mob.commons.task.EmulatorInfoTask;
import com.mob.commons.task.StartupReportTask;
import com.mob.commons.task.TaskScheduler;
import com.mob.tools.utils.EmulatorDetector;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;
import java.util.function.Supplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSensor;

/** The Mob SDK's own tasks, started by MobSDK.init after the privacy consent, on the TaskScheduler's thread. */
@RunWith(RobolectricTestRunner.class)
public class MobTasksTest {

    /**
     * Index in ReportManager's report list where this test's reports begin; reports() reads only
     * from here on.
     */
    private int seen;

    @Before
    public void setUp() throws Exception {
        Fixture.reset();
        // Taken after Fixture.reset, so anything the reset leaves in the list is skipped as well.
        seen = ReportManager.getInstance().getReports().size();
    }

    /** The first launch, the privacy dialog confirmed: MobSDK.init schedules the two tasks. */
    private static void consent() {
        Fixture.launch();
        // The confirm tap is what starts MobSDK.init; the assertion below checks that it ran.
        Fixture.consentDialog().findViewById(R.id.tv_confirm).performClick();
        assertEquals("MobSDK.init ran in this start", RuntimeEnvironment.getApplication(), MobSDK.getContext());
    }

    /** Has the scheduler's thread run what is due on its looper now (Robolectric's idle waits for it). */
    private static void idleScheduler() {
        // Only messages already due run, so a task still waiting on its delay stays queued until
        // the looper clock is moved, as idleFor does in the scheduling test.
        shadowOf(TaskScheduler.getInstance().getLooper()).idle();
    }

    /** The reports given since the test began that match. */
    private List<ReportManager.Report> reports(Predicate<ReportManager.Report> match) {
        List<ReportManager.Report> all = ReportManager.getInstance().getReports();
        List<ReportManager.Report> out = new ArrayList<>();
        // subList throws if the list has become shorter than seen since setUp.
        for (ReportManager.Report r : all.subList(seen, all.size())) {
            if (match.test(r)) out.add(r);
        }
        return out;
    }

    private List<ReportManager.Report> startupReports() {
        // Startup reports have a null type (checked in the first test), so they are recognised by
        // a value in their data instead.
        return reports(r -> r.data.containsValue("PVMT"));
    }

    private List<ReportManager.Report> emulatorReports() {
        return reports(r -> "SIMUMT".equals(r.type));
    }

    private void waitReports(String what, int count, Supplier<List<ReportManager.Report>> list)
            throws InterruptedException {
        // Each poll runs what is due on the scheduler's looper before counting, since reports are
        // only added when its tasks run.
        Wait.until(what, 5000, () -> {
            idleScheduler();
            return list.get().size() >= count;
        });
        // The wait stops at count or more; this exact check turns any extra report into a failure.
        assertEquals(what, count, list.get().size());
    }

    @Test
    public void afterConsentTheStartupTaskListensAndAStateChangeReports() throws Exception {
        consent();
        // The startup task's first run only registers a listener, so the test waits for the hub to
        // hold one before sending state changes.
        Wait.until("the startup task's listener", 5000, () -> {
            idleScheduler();
            return !ListenerHub.getInstance().getListeners().isEmpty();
        });
        // the first run only arms the listener
        assertTrue(startupReports().isEmpty());

        // Two changes with the flags flipped; exactly one startup report must follow them.
        ListenerHub.getInstance().onStateChanged(false, true, 0);
        ListenerHub.getInstance().onStateChanged(true, false, 0);
        waitReports("the startup report", 1, this::startupReports);
        ReportManager.Report report = startupReports().get(0);
        assertEquals(null, report.type);
        assertTrue("the time of the change goes with it", report.data.values().stream().anyMatch(v -> v instanceof Long));
    }

    @Test
    public void schedulerTypeOneReplacesAPendingTaskAndTypeTwoKeepsIt() throws Exception {
        consent();
        TaskScheduler scheduler = TaskScheduler.getInstance();
        // The last argument picks how a pending schedule of the same task is treated: the type 1
        // call after it must leave only "second" to run.
        scheduler.schedule(5, StartupReportTask.class, new Object[]{-1, "first"}, 0);
        scheduler.schedule(5, StartupReportTask.class, new Object[]{-1, "second"}, 1);
        // Moving the looper clock six seconds makes the delayed runs due.
        shadowOf(scheduler.getLooper()).idleFor(Duration.ofSeconds(6));
        waitReports("the replacing report", 1, this::startupReports);
        assertTrue(startupReports().get(0).data.containsValue("second"));

        scheduler.schedule(5, StartupReportTask.class, new Object[]{-1, "kept"}, 0);
        // Type 2 keeps the pending "kept" run and drops its own, so the count rises from one to
        // two.
        scheduler.schedule(5, StartupReportTask.class, new Object[]{-1, "dropped"}, 2);
        shadowOf(scheduler.getLooper()).idleFor(Duration.ofSeconds(6));
        waitReports("the kept report", 2, this::startupReports);
        assertTrue(startupReports().get(1).data.containsValue("kept"));
        assertFalse(startupReports().get(1).data.containsValue("dropped"));
    }

    @Test
    public void emulatorTaskReportsItsCountsAndAgainWhenTheyChange() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        consent();
        waitReports("the emulator report", 1, this::emulatorReports);
        Map<String, Object> first = emulatorReports().get(0).data;
        // Compared with a fresh detector run on the same context, so the value is the current
        // device count, not a fixed number.
        assertEquals(new EmulatorDetector().getDeviceCount(ctx), first.get("ckiemt"));
        // eight counts and six details of the files, drivers and CPU checked
        assertEquals(14, first.size());

        SensorManager sensors = (SensorManager) ctx.getSystemService(Context.SENSOR_SERVICE);
        // Read before the sensor is added; the second report must show this plus one.
        int before = new EmulatorDetector().getSensorCount(ctx);
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // A delay of 0 with type 0 queues another run of the emulator task right away, so it sees
        // the added sensor.
        TaskScheduler.getInstance().schedule(0, EmulatorInfoTask.class, new Object[]{0, null}, 0);
        waitReports("the report of the changed device", 2, this::emulatorReports);

        // of the counts, only the sensor count moved: by the one sensor added
        Map<String, Object> second = emulatorReports().get(1).data;
        List<String> moved = new ArrayList<>();
        for (String key : first.keySet()) {
            // Only Integer values count as counts; the detail values are not compared.
            if (first.get(key) instanceof Integer && !first.get(key).equals(second.get(key))) moved.add(key);
        }
        assertEquals(1, moved.size());
        assertEquals(before, first.get(moved.get(0)));
        assertEquals(before + 1, second.get(moved.get(0)));
    }
}
