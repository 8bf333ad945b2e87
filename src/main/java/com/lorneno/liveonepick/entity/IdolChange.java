package com.lorneno.liveonepick.entity;

import java.util.List;

/**
 * EventBus event posted when the followed stars change.
 */
public class IdolChange {

    private List<Idol> idols;

    /**
     * Keeps the caller's list by reference, and only this constructor sets it. Later changes to
     * that list change what subscribers see.
     */
    public IdolChange(List<Idol> idols) {
        this.idols = idols;
    }

    public List<Idol> getIdols() {
        return idols;
    }

}
