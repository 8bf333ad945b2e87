/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: a callback with one result.
 */
package com.mob.tools.utils;

public abstract class ResultCallback<T> {

    public abstract void onResult(T result);
}
