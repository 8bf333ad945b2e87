/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: cuts a string to a maximum length.
 */
package com.mob.commons;

public class StringTruncator {

    /** The string, or its first max characters when it is longer; null stays null. */
    public static String truncate(String s, int max) {
        if (s == null || s.length() <= max) {
            return s;
        }
        return s.substring(0, max);
    }
}
