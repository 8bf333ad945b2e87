/*
 * Callback for upload progress, given bytes written so far out of the total length.
 */
package com.lorneno.liveonepick.common.img;

public interface OkHttpRequestWriteProgressListener {

    void update(long bytesWritten, long contentLength);
}
