// Stand-in for the desktop toolkit's class NSPopUpButton: a list of item titles, one selected;
// choosing an item sends the action.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import java.util.ArrayList;

public class NSPopUpButton extends NSButton {
    private final ArrayList<String> items = new ArrayList<>();
    private int selectedItem = -1;

    /**
     * pullsDown is ignored here, unlike the toolkit, where true makes a pull-down menu instead of
     * a pop-up list.
     */
    public NSPopUpButton(NSRect frameRect, boolean pullsDown) {
        super(frameRect);
    }

    public void removeAllItems() {
        items.clear();
        selectedItem = -1;
    }

    public void addItem(String title) {
        items.add(title);
        if (selectedItem < 0) {
            selectedItem = 0;
        }
    }

    public int indexOfSelectedItem() {
        return selectedItem;
    }

    void print(StringBuilder out) {
        for (int item = 0; item < items.size(); item++) {
            out.append(item == selectedItem ? "  * " : "    ").append(items.get(item)).append('\n');
        }
    }

    boolean click(String line) {
        int item = items.indexOf(line);
        if (item < 0 || !isEnabled()) {
            return false;
        }
        selectedItem = item;
        performClick(this);
        return true;
    }
}
