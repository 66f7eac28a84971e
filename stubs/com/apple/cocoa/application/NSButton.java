// Stand-in for the desktop toolkit's class NSButton: a control with a title and a key equivalent;
// a transparent button is neither shown nor clicked.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

public class NSButton extends NSControl {
    private String keyEquivalent = "";
    private int keyEquivalentModifierMask;
    private boolean transparent;

    public NSButton(NSRect frameRect) {
        super(frameRect);
    }

    public void setTitle(String title) {
        text = title;
    }

    public void setKeyEquivalent(String key) {
        keyEquivalent = key;
    }

    public void setKeyEquivalentModifierMask(int mask) {
        keyEquivalentModifierMask = mask;
    }

    public void setTransparent(boolean flag) {
        transparent = flag;
    }

    void print(StringBuilder out) {
        if (!transparent) {
            super.print(out);
        }
    }

    // "Cmd-L" presses the button whose key equivalent is L with the Command key.
    boolean click(String line) {
        if (transparent) {
            return false;
        }
        // A key equivalent without the Command mask is never pressed here, unlike in Cocoa.
        if ((keyEquivalentModifierMask & NSEvent.CommandKeyMask) != 0 &&
                line.equalsIgnoreCase("Cmd-" + keyEquivalent) && isEnabled()) {
            performClick(this);
            return true;
        }
        return super.click(line);
    }
}
