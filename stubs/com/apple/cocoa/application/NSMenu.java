// Stand-in for the desktop toolkit's class NSMenu: the menu's items, printed on one line.
package com.apple.cocoa.application;

import java.util.ArrayList;

public class NSMenu {
    // What a menu item's target implements to enable or disable it.
    public interface MenuValidation {
        boolean validateMenuItem(_NSObsoleteMenuItemProtocol item);
    }

    private final String title;
    private final ArrayList<NSMenuItem> items = new ArrayList<>();

    public NSMenu(String title) {
        this.title = title;
    }

    public void addItem(NSMenuItem item) {
        items.add(item);
    }

    void print(StringBuilder out) {
        out.append("Menu ").append(title).append(':');
        for (NSMenuItem item : items) {
            out.append(item == items.get(0) ? " " : " | ").append(item.title);
            out.append(item.isEnabled() ? "" : " (disabled)");
        }
        out.append('\n');
    }

    boolean click(String line) {
        for (NSMenuItem item : items) {
            if (item.title.equals(line) && item.isEnabled()) {
                item.action.invoke(item.target, item);
                return true;
            }
        }
        return false;
    }
}
