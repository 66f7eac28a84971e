// Stand-in for the desktop toolkit's class NSScreen: the one screen, of a fixed size.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

public class NSScreen {
    public NSRect frame() {
        // A fixed size, not the real screen's as in Cocoa.
        return new NSRect(0, 0, 1024, 768);
    }
}
