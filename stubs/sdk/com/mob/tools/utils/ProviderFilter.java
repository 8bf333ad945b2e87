/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: which location providers the SDK may
 * use. A provider is allowed once the user has granted the privacy policy.
 */
package com.mob.tools.utils;

import com.mob.MobSDK;

public class ProviderFilter {

    private static final ProviderFilter instance = new ProviderFilter();

    public static ProviderFilter getInstance() {
        return instance;
    }

    public boolean isAllowed(String provider) {
        return provider != null && MobSDK.isPolicyGranted();
    }
}
