// Stand-in for the desktop toolkit's class NSProgressIndicator: nothing animates on a text screen.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

public class NSProgressIndicator extends NSView {
    public NSProgressIndicator(NSRect frameRect) {
        super(frameRect);
    }

    public void startAnimation(Object sender) {
    }

    public void stopAnimation(Object sender) {
    }
}
