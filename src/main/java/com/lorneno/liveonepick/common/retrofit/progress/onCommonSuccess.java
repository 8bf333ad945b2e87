package com.lorneno.liveonepick.common.retrofit.progress;

/**
 * Download finished; path is the saved file.
 */
public interface onCommonSuccess {
    /**
     * path names the saved local file, not the download URL.
     */
    void success(String path);
}
