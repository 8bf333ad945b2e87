/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves. The SDK's strings are hidden and this
 * stand-in holds no working decoder: decode hands each literal back unchanged, so where the caller needs the real
 * text (a reflective method or class name, a file path) its own try/catch path takes what follows.
 */
package com.mob.commons;

public class StringDecoder {

    /** Returns the literal unchanged (no decoding). */
    public static String decode(String s) {
        return s;
    }
}
