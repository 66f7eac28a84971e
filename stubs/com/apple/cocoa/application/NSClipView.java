// Stand-in for the desktop toolkit's class NSClipView: the part of a scroll view that shows its
// document; nothing scrolls on a text screen.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;

public class NSClipView extends NSView {
    public NSClipView(NSRect frameRect) {
        super(frameRect);
    }

    /**
     * Ignores the point; Cocoa scrolls to it.
     */
    public void scrollToPoint(NSPoint point) {
    }
}
