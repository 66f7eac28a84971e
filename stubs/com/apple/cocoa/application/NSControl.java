// Stand-in for the desktop toolkit's class NSControl: a view with a value, an enabled state and
// an action that it sends to its target.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSelector;

public class NSControl extends NSView {
    String text = "";
    Object target;
    private NSSelector action;
    private boolean enabled = true;

    public NSControl(NSRect frameRect) {
        super(frameRect);
    }

    public String stringValue() {
        return text;
    }

    public void setStringValue(String value) {
        text = value;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    public void setAction(NSSelector action) {
        this.action = action;
    }

    public void setNeedsDisplay() {
    }

    // Sends the action, with the control as its argument, when the control is enabled.
    public void performClick(Object sender) {
        if (enabled && action != null) {
            action.invoke(target, this);
        }
    }

    void print(StringBuilder out) {
        if (text.length() != 0) {
            out.append("  ").append(text).append(enabled ? "" : " (disabled)").append('\n');
        }
    }

    boolean click(String line) {
        if (!enabled || action == null || !line.equals(text)) {
            return false;
        }
        performClick(this);
        return true;
    }
}
