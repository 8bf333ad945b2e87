/*
 * Single-method callback that receives the Throwable ending a failed operation.
 */
package com.lorneno.liveonepick.common.retrofit.progress;

/**
 * Download failed.
 */
public interface onFailed {
    void Failed(Throwable t);
}
