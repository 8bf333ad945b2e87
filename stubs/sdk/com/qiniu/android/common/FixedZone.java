/*
 * Stand-in for the Qiniu storage client, which no registry serves: a region named in advance. The upload address
 * itself comes from the qiniu.upload_url system property (see UploadManager).
 */
package com.qiniu.android.common;

public class FixedZone extends Zone {

    /** Region 2 (south China). */
    public static final Zone zone2 = new FixedZone("z2");

    private final String region;

    public FixedZone(String region) {
        this.region = region;
    }

}
