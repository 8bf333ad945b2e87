/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: hears the state changes ListenerHub fires.
 */
package com.mob.commons;

public abstract class StateListener {

    public abstract void onChanged(boolean before, boolean now, long flag);
}
