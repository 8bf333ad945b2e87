package com.lorneno.liveonepick.common.retrofit.progress;

/**
 * Download progress: bytes read so far, total length (-1 when unknown), and whether the body is
 * fully read.
 */
public interface ProgressListener {
    /**
     * With ProgressResponseBody, this is called on the reading thread after every read.
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
