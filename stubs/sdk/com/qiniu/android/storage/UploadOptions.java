/*
 * Stand-in for the Qiniu storage client, which no registry serves: per-upload options. The app always passes null.
 */
package com.qiniu.android.storage;

public class UploadOptions {
}
