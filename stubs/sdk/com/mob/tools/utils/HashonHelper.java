/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: a map written as JSON.
 */
package com.mob.tools.utils;

import com.google.gson.Gson;

import java.util.HashMap;

public class HashonHelper {

    public static String fromHashMap(HashMap<String, Object> map) {
        return new Gson().toJson(map);
    }
}
