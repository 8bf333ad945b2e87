/*
 * Runs a day, hour, minute and second countdown into four TextViews using an Android
 * CountDownTimer. setTime stores the views and builds a fresh timer, and start begins it. Each
 * tick formats the remaining milliseconds through showTime. On finish all four views show "00"
 * before the listener is called. setTime must come before start, and the views from the latest
 * setTime call are the ones written to.
 */
package com.lorneno.liveonepick.view;

import android.os.CountDownTimer;
import android.widget.TextView;

public class CountDownTimeTextView {
    private CountDownTimer timer;
    //计时器，毫秒
    static final long MS_IN_A_SECOND = 1000;
    static final long MS_IN_A_MINUTE = MS_IN_A_SECOND * 60;
    static final long MS_IN_AN_HOUR = MS_IN_A_MINUTE * 60;
    static final long MS_IN_A_DAY = MS_IN_AN_HOUR * 24;

    private static final String SPLIT = "  :  ";  // 分割符
    private static final String BLANK = " ";  // 分割符
    private static final int RADIUS = 4;

    private TextView dayText, hourText, minuteText, secondText;

    public static final String DEFAULT_TIME = "  00  :  00  :  00  ";

    /**
     * millisInFuture is the total countdown length in milliseconds. Calling again cancels the old
     * timer first, so only one timer ticks into the views.
     */
    public void setTime(long millisInFuture, TextView dayText, TextView hourText, TextView minuteText, TextView secondText, final OnFinishListener listener) {
        this.dayText = dayText;
        this.hourText = hourText;
        this.minuteText = minuteText;
        this.secondText = secondText;
        if (timer != null) {
            timer.cancel();
        }
        // The tick interval is 1 ms, so onTick fires as often as the timer can deliver. onTick and
        // onFinish both run on the thread whose looper created the timer.
        timer = new CountDownTimer(millisInFuture, 1) {
            @Override
            public void onTick(long millisUntilFinished) {
                showTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                dayText.setText("00");
                hourText.setText("00");
                minuteText.setText("00");
                secondText.setText("00");
                // The listener is called unconditionally, so setTime needs a non-null listener.
                listener.onFinish();
            }
        };
    }

    public interface OnFinishListener {
        void onFinish();
    }

    /**
     * 毫秒转分秒
     */
    private String getMillisecondsTimes(long mss) {
        long minutes = (mss % MS_IN_AN_HOUR) / MS_IN_A_MINUTE;
        long seconds = (mss % MS_IN_A_MINUTE) / MS_IN_A_SECOND;
        long ms = (mss % MS_IN_A_SECOND) / 10;
        StringBuffer DateStr = new StringBuffer();
        if (minutes >= 10) {
            DateStr.append(BLANK + String.valueOf(minutes) + "分");
        } else {
            DateStr.append(BLANK + "0" + String.valueOf(minutes) + "分");
        }
        if (seconds >= 10) {
            DateStr.append(String.valueOf(seconds) + "秒");
        } else {
            DateStr.append("0" + String.valueOf(seconds) + "秒");
        }
        if (ms >= 10) {
            DateStr.append(String.valueOf(ms) + BLANK);
        } else {
            DateStr.append("0" + String.valueOf(ms) + BLANK);
        }
        return DateStr.toString();
    }

    /**
     * Splits millis into whole days, then splits the remainder into hours, minutes and seconds,
     * padding each to two digits when below 10. Days are not capped, so 100 days shows "100".
     * Example: 90061000 ms gives 1 day, 1 hour, 1 minute and 1 second, shown as "01", "01", "01",
     * "01". Negative parts match neither branch and leave the old text in place.
     */
    public void showTime(long millis) {
        long day = millis / MS_IN_A_DAY;
        long hours = (millis % MS_IN_A_DAY) / MS_IN_AN_HOUR;
        long minutes = (millis % MS_IN_AN_HOUR) / MS_IN_A_MINUTE;
        long seconds = (millis % MS_IN_A_MINUTE) / MS_IN_A_SECOND;

        if (day >= 10) {
            dayText.setText("" + day);
        } else if (day >= 0 && day < 10) {
            dayText.setText("0" + day);
        }

        if (hours >= 10) {
            hourText.setText("" + hours);
        } else if (hours >= 0 && hours < 10) {
            hourText.setText("0" + hours);
        }
        if (minutes >= 10) {
            minuteText.setText("" + minutes);
        } else if (minutes >= 0 && minutes < 10) {
            minuteText.setText("0" + minutes);
        }

        if (seconds >= 10) {
            secondText.setText("" + seconds);
        } else if (seconds >= 0 && seconds < 10) {
            secondText.setText("0" + seconds);
        }
    }

    /**
     * Needs setTime first, because timer is null until then.
     */
    public void start() {
        timer.start();
    }

    public void cancel() {
        // Throwable is caught, so cancelling before setTime, while timer is still null, only
        // prints a stack trace.
        try {
            timer.cancel();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
