/*
 * Routes delayed work through one Handler on a MobHandlerThread, with the message code choosing
 * how each message runs. Codes 1003, 1004 and 1006 hand a Runnable to ThreadPools.BACKGROUND, 1005
 * hands one to ThreadPools.UI, and 1002 runs a ReportManager.RepeatTask and re-sends itself; other
 * codes come from taskId and start a BaseTask subclass with its arguments. While NetworkState
 * reports unavailable, every message is put back for another try a minute later. Public delays are
 * seconds converted to milliseconds, except in postUiTask.
 */
package com.mob.commons.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.mob.commons.NetworkState;
import com.mob.commons.ReportManager;
import com.mob.commons.StringTruncator;
import com.mob.commons.ThreadPools;
import com.mob.tools.MobHandlerThread;
import com.mob.tools.MobLog;

public class TaskScheduler implements Handler.Callback {

    private static TaskScheduler instance = new TaskScheduler();

    private Handler handler;

    private TaskScheduler() {
        String tag = decodeString("004Gflhkijid");
        // The literal is not empty, so the thread name is always ThreadPools.NAME_PREFIX followed
        // by the truncated tag.
        String name = !TextUtils.isEmpty("M-") ? ThreadPools.NAME_PREFIX + tag : null;
        handler = MobHandlerThread.newHandler(name, this);
    }

    public static TaskScheduler getInstance() {
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    public Looper getLooper() {
        return handler != null ? handler.getLooper() : null;
    }

    /**
     * 调度一个延时任务，<br/>
     * 如果延时时间为0，立即执行
     *
     * @param delay
     *            多少秒后执行
     * @param clz
     *            任务类
     * @param arg
     *            传递给任务的参数
     * @param type
     *            当前任务被添加时，当前队列中是否已经有相同的任务
     */
    public void schedule(long delay, Class<? extends BaseTask> clz, Object[] arg, int type) {
        // type 1 drops pending messages for this class before adding, type 2 keeps a pending one
        // and drops this request, and any other value adds alongside. Delay is in seconds, so 5
        // becomes 5000 ms.
        int what = taskId(clz);
        if (type == 1) {
            handler.removeMessages(what);
        } else if (type == 2) {
            if (handler.hasMessages(what)) {
                return;
            }
        }

        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = new Object[]{clz, arg};
        sendMessage(msg, delay * 1000);
    }

    /**
     * 后台延迟执行任务，不会重复添加
     *
     * @param delay
     *            延迟时间
     * @param runnable
     *            任务对象
     * @return 是否添加成功
     */
    public boolean postTask(long delay, Runnable runnable) {
        return postIfAbsent(1003, delay * 1000, runnable);
    }

    /**
     * 后台延迟执行任务，不会重复添加
     *
     * @param delay
     *            延迟时间
     * @param runnable
     *            任务对象
     * @return 是否添加成功
     */
    public boolean postBackground(long delay, Runnable runnable) {
        return postIfAbsent(1004, delay * 1000, runnable);
    }

    public boolean postSerial(long delay, Runnable runnable) {
        return postIfAbsent(1006, delay * 1000, runnable);
    }

    /***
     * 在UI 线程延时执行
     *
     * @param delay
     * @param runnable
     * @return
     */
    public boolean postUiTask(long delay, Runnable runnable) {
        // The delay goes to the handler unconverted, so it is in milliseconds here, and repeated
        // posts all stay queued.
        return postMessage(1005, delay, runnable);
    }

    /**
     * One pending message per code: a second post with the same code returns false while the first
     * is queued, but once that one is dispatched a new post is accepted.
     */
    private boolean postIfAbsent(int what, long delay, Runnable runnable) {
        boolean added;
        if (!handler.hasMessages(what)) {
            added = true;
        } else {
            added = false;
        }
        if (added) {
            added = postMessage(what, delay, runnable);
        }
        return added;
    }

    private boolean postMessage(int what, long time, Runnable runnable) {
        Message msg = Message.obtain();
        msg.what = what;
        msg.obj = runnable;
        sendMessage(msg, time);
        // Always reports success, whatever the handler's send result.
        return true;
    }

    /**
     * 重复执行任务
     *
     * @param firstDelay
     *            第一次执行的延迟
     * @param repeatInterval
     *            重复间隔
     * @param task
     *            被执行的任务
     */
    public void scheduleRepeat(long firstDelay, int repeatInterval, ReportManager.RepeatTask task) {
        Message msg = Message.obtain();
        msg.what = 1002;
        // The interval in seconds rides in arg1 so each run can re-send the same task with it.
        msg.arg1 = repeatInterval;
        msg.obj = task;
        sendMessage(msg, firstDelay * 1000);
    }

    /**
     * 取消正在重复执行的任务
     */
    public void cancelRepeat() {
        // All repeat tasks share code 1002, so this cancels every pending one.
        handler.removeMessages(1002);
    }

    public boolean handleMessage(Message msg) {
        try {
            // 网络状态未初始化，暂不执行，每次延时1分钟再询问
            if (!NetworkState.isAvailable()) {
                Message retry = Message.obtain();
                // The Looper recycles the delivered message after this method returns, so a copy
                // keeps its code, arguments and object; the retry keeps the same code, so
                // hasMessages checks in schedule and postIfAbsent still see it.
                retry.copyFrom(msg);
                handler.sendMessageDelayed(retry, 60 * 1000L);
                return false;
            }

            if (msg.what == 1003 || msg.what == 1004 || msg.what == 1006) {
                Runnable runnable = (Runnable) msg.obj;
                if (runnable != null) {
                    ThreadPools.BACKGROUND.execute(runnable);
                }
            } else if (msg.what == 1002) {
                ReportManager.RepeatTask task = (ReportManager.RepeatTask) msg.obj;
                if (task != null) {
                    if (!task.started) {
                        task.started = true;
                    }
                    // The next run is queued right after this one is handed off, so the interval
                    // is measured from dispatch, not from when the task finishes.
                    ThreadPools.BACKGROUND.execute(task);
                    int repeatInterval = msg.arg1;
                    msg = Message.obtain();
                    msg.what = 1002;
                    msg.obj = task;
                    msg.arg1 = repeatInterval;
                    sendMessage(msg, repeatInterval * 1000);
                }
            } else if (msg.what == 1005) {
                Runnable runnable = (Runnable) msg.obj;
                if (runnable != null) {

                    ThreadPools.UI.execute(runnable);
                }
            } else {
                // Only codes from taskId reach this branch, since it moves each hash 10000 further
                // from zero, clear of the fixed codes.
                if (msg.what >= 10000 || msg.what < -10000) {
                    Object[] obj = (Object[]) msg.obj;
                    Class<? extends BaseTask> clz = (Class<? extends BaseTask>) obj[0];
                    if (clz != null) {
                        BaseTask task = BaseTask.getTask(clz);
                        if (task != null) {
                            Object[] arg = (Object[]) obj[1];
                            // arg must hold an Integer first and a second element; a shorter or
                            // mistyped array throws, and the catch below logs it and skips the
                            // task.
                            task.arg = (Integer) arg[0];
                            task.extra = arg[1];
                            task.run();
                        }
                    }
                }
            }
        } catch (Throwable t) {
        	MobLog.getInstance().d(t);
        }

        // return true 则其他 handler 就不能消费了
        return false;
    }

    private int taskId(Class<? extends BaseTask> clz) {
        // avoid conflict
        int baseWht = clz.getName().hashCode();
        // For example a hash of 5 becomes 10005 and a hash of -5 becomes -10005.
        baseWht = baseWht > 0 ? baseWht + 10000 : baseWht - 10000;
        return baseWht;
    }

    private void sendMessage(Message msg, long delay) {
        // Zero or negative delays are sent at once.
        if (delay > 0) {
            handler.sendMessageDelayed(msg, delay);
        } else {
            handler.sendMessage(msg);
        }
    }

    public static String decodeString(String s) {
        return StringTruncator.truncate(s, 100);
    }

}
