/*
 * Callback for download progress for one URL, given bytes read out of the total length.
 */
package com.lorneno.liveonepick.common.img;

import okhttp3.HttpUrl;

public interface OkHttpResponseReadProgressListener {
    void update(HttpUrl url, long bytesRead, long contentLength);
}
