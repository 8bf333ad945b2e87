/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves. The SDK's strings are hidden and this
 * stand-in holds no working decoder: decode hands each literal back unchanged.
 */
package com.mob.commons;

public class ObfuscatedStrings {

    /** Returns the literal unchanged (no decoding). */
    public static String decode(String s) {
        return s;
    }
}
