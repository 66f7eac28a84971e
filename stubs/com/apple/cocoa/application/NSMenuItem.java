// Stand-in for the desktop toolkit's class NSMenuItem: a title, a tag and an action sent to its
// target.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSSelector;

public class NSMenuItem implements _NSObsoleteMenuItemProtocol {
    final String title;
    final NSSelector action;
    Object target;
    private int tag;

    /**
     * The key equivalent is dropped, unlike in Cocoa.
     */
    public NSMenuItem(String title, NSSelector action, String keyEquivalent) {
        this.title = title;
        this.action = action;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int tag() {
        return tag;
    }

    // Asks the target's validateMenuItem, when it has one.
    boolean isEnabled() {
        NSSelector validate = new NSSelector("validateMenuItem",
                new Class[] {_NSObsoleteMenuItemProtocol.class});
        return !validate.implementedByObject(target) || (Boolean)validate.invoke(target, this);
    }
}
