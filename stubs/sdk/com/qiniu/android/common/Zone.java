/*
 * Stand-in for the Qiniu storage client, which no registry serves: the storage region uploads go to.
 */
package com.qiniu.android.common;

public abstract class Zone {
}
