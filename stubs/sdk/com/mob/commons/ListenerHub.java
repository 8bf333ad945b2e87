/*
 * Stand-in for an internal type of the Mob SDK, which no registry serves: keeps the SDK's state listeners and tells
 * each of them of a state change. Nothing in the host changes the SDK's state, so onStateChanged is called by
 * whoever has one to report (a test).
 */
package com.mob.commons;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListenerHub {

    private static final ListenerHub instance = new ListenerHub();

    private final List<StateListener> listeners = new CopyOnWriteArrayList<>();

    public static ListenerHub getInstance() {
        return instance;
    }

    public void addListener(StateListener listener) {
        listeners.add(listener);
    }

    /** Tells every listener that the state went from before to now. */
    public void onStateChanged(boolean before, boolean now, long flag) {
        for (StateListener listener : listeners) {
            listener.onChanged(before, now, flag);
        }
    }

    /** For tests: the listeners added so far. */
    public List<StateListener> getListeners() {
        return new ArrayList<>(listeners);
    }
}
