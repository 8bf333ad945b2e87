package com.lorneno.liveonepick.view.helper;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons revealed by swiping a list row, in order.
 */
public class SwipeMenu {

    private List<SwipeMenuItem> menuItems = new ArrayList<>();

    /**
     * Items keep insertion order, and the same item can be added twice.
     */
    public void addMenuItem(SwipeMenuItem item) {
        menuItems.add(item);
    }
}
