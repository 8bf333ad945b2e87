/*
 * Static wrapper over the private "config" SharedPreferences file of App.appContext, which must be
 * set before any call; Key names the keys that callers use. Saves go through commit, which writes
 * synchronously and returns whether it succeeded, while removeValue uses apply and returns at
 * once. Getters without a default fall back to "", -1, false, 0, -1L or null.
 */
package com.lorneno.liveonepick.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorneno.liveonepick.App;

import java.util.Map;
import java.util.Set;

public class SpUtil {

    public interface Key {
        String TOKEN = "token";
        String ISFIRST = "is_first";
        String IS_FIRST_PREDICT = "is_first_predict";
        String USER = "user";
        String idol = "idol";
        String CITY = "city";
    }

    private static final String ID = "InterProcessKV";

    public static boolean saveString(String id, String value) {
        // A null value is stored as "", so a later getString returns "" rather than the caller's
        // default.
        return getDefualt().edit().putString(id, value == null ? "" : value).commit();
    }

    public static SharedPreferences getDefualt() {
        // The file is looked up on each call, and Android returns the same SharedPreferences
        // instance for the same name.
        return App.appContext.getSharedPreferences("config", Context.MODE_PRIVATE);
    }

    public static void removeValue(String id) {
        // apply gives no success flag, so a removal cannot be checked the way saves can.
        getDefualt().edit().remove(id).apply();
    }

    public static boolean saveInt(String id, int value) {
        return getDefualt().edit().putInt(id, value).commit();
    }

    public static boolean saveBoolean(String id, boolean value) {
        return getDefualt().edit().putBoolean(id, value).commit();
    }

    public static boolean saveFloat(String id, float value) {
        return getDefualt().edit().putFloat(id, value).commit();
    }

    public static boolean saveLong(String id, long value) {
        return getDefualt().edit().putLong(id, value).commit();
    }

    public static String getString(String id, String defaultValue) {
        return getDefualt().getString(id, defaultValue);
    }

    public static String getString(String id) {
        return getDefualt().getString(id, "");
    }

    /**
     * Reading a key that was saved with another type throws ClassCastException, as the typed
     * SharedPreferences getters do.
     */
    public static int getInt(String id, int defaultValue) {
        return getDefualt().getInt(id, defaultValue);
    }

    public static int getInt(String id) {
        return getDefualt().getInt(id, -1);
    }

    public static boolean getBoolean(String id, boolean defaultValue) {
        return getDefualt().getBoolean(id, defaultValue);
    }

    public static boolean getBoolean(String id) {
        return getDefualt().getBoolean(id, false);
    }

    public static float getFloat(String id) {
        return getDefualt().getFloat(id, 0);
    }

    public static long getLong(String id, long defaultValue) {
        return getDefualt().getLong(id, defaultValue);
    }

    public static long getLong(String id) {
        return getDefualt().getLong(id, -1L);
    }

    public static Set<String> getSet(String id, Set<String> defaultValue) {
        return getDefualt().getStringSet(id, defaultValue);
    }

    public static Set<String> getSet(String id) {
        return getDefualt().getStringSet(id, null);
    }

    public static Map<String, ?> getAll() {
        return getDefualt().getAll();
    }

}
