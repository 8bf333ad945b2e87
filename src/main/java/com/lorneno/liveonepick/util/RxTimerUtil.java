package com.lorneno.liveonepick.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Repeating timer shared by the home screen (notice ticker); one at a time, a new interval
 * should follow cancel().
 */
public class RxTimerUtil {
    private static Disposable mDisposable;

    /**
     * Calls next every ms milliseconds on the main thread, with the tick number 0, 1, 2, ...;
     * the first tick comes after ms.
     */
    public static void interval(long ms, final IRxNext next) {
        mDisposable = Observable.interval(ms, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(next::doNext);
    }

    /**
     * Stops the running timer, if any.
     */
    public static void cancel() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
