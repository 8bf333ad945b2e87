package com.lorneno.liveonepick.common.retrofit;

import android.app.Dialog;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Thread switching for calls: work on io, results on the main thread.
 */
public class RxObservableUtils {

    /**
     * Everything upstream is subscribed on io; everything below observeOn, subscriber included,
     * runs on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers() {
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same, and shows the dialog while the call runs: shown on subscribe (on the subscribing
     * thread, the main thread for every caller), dismissed on the main thread when the call ends or
     * is disposed.
     */
    public static <T> ObservableTransformer<T, T> applySchedulers(Dialog dialog) {
        // doFinally must stay below observeOn for dismiss to run on the main thread, and
        // doOnSubscribe below subscribeOn so show stays off io.
        return upstream -> upstream
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> dialog.show())
                .doFinally(dialog::dismiss);
    }
}
