package com.lorneno.liveonepick.common.retrofit.progress;

import android.os.Handler;
import android.os.Looper;

/**
 * Receives progress from the download thread and hands it to onProgress on the main thread.
 */
public abstract class DownloadProgressHandler {
    /**
     * Bound to the main looper, so onProgress runs on the UI thread whichever thread created this
     * handler.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Called from the thread that reads the response body.
     */
    void post(long bytesRead, long contentLength, boolean done) {
        mainHandler.post(() -> onProgress(bytesRead, contentLength, done));
    }

    protected abstract void onProgress(long bytesRead, long contentLength, boolean done);
}
