package com.lorneno.liveonepick.common.retrofit.progress;

import okhttp3.OkHttpClient;
import okhttp3.Response;

/**
 * Adds download progress to an OkHttp client: every response body is wrapped so that reading it
 * reports to the handler set by setProgressHandler.
 */
public class ProgressHelper {
    /**
     * One static handler serves every client built here; setting a new one replaces the old, and
     * null silences progress.
     */
    private static DownloadProgressHandler mProgressHandler;

    /**
     * A null builder starts a new one.
     */
    public static OkHttpClient.Builder addProgress(OkHttpClient.Builder builder) {
        if (builder == null) {
            builder = new OkHttpClient.Builder();
        }
        // The field is read at each callback, so a handler set later still gets progress from
        // clients built earlier.
        final ProgressListener progressListener = (bytesRead, contentLength, done) -> {
            if (mProgressHandler != null) {
                mProgressHandler.post(bytesRead, contentLength, done);
            }
        };
        // As a network interceptor it wraps every response read from the wire, not only downloads.
        builder.addNetworkInterceptor(chain -> {
            Response originalResponse = chain.proceed(chain.request());
            return originalResponse.newBuilder()
                    .body(new ProgressResponseBody(originalResponse.body(), progressListener))
                    .build();
        });
        return builder;
    }

    public static void setProgressHandler(DownloadProgressHandler progressHandler) {
        mProgressHandler = progressHandler;
    }
}
