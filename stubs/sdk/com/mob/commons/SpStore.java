/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: the SDK's small key-value store, kept in
 * SharedPreferences of the context MobSDK was started with.
 */
package com.mob.commons;

import android.content.Context;
import android.content.SharedPreferences;

import com.mob.MobSDK;

public class SpStore {

    public static final String KEY_DEVICE_HASH = "device_hash";

    private static final SpStore instance = new SpStore();

    public static SpStore getInstance() {
        return instance;
    }

    private SharedPreferences prefs() {
        return MobSDK.getContext().getSharedPreferences("mob_commons", Context.MODE_PRIVATE);
    }

    public String get(String key, String def) {
        return prefs().getString(key, def);
    }

    public void put(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
