/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: the SDK's configuration values and
 * whether they have been handed on in a report yet (loaded). No server sends a configuration here, so it is empty.
 */
package com.mob.commons;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class ConfigCache {

    private static final ConfigCache instance = new ConfigCache();

    public final AtomicBoolean loaded = new AtomicBoolean(false);

    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static ConfigCache getInstance() {
        return instance;
    }

    /** A copy of the configuration values. */
    public Map<String, Object> snapshot() {
        return new HashMap<>(values);
    }
}
