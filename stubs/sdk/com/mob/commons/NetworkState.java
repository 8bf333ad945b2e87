/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: whether the device has a network.
 */
package com.mob.commons;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.mob.MobSDK;

public class NetworkState {

    /** True when the ConnectivityManager reports a connected network. */
    public static boolean isAvailable() {
        Context context = MobSDK.getContext();
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
        return info != null && info.isConnected();
    }
}
