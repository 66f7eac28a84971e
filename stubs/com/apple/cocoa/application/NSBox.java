// Stand-in for the desktop toolkit's class NSBox: a view that groups other views.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

public class NSBox extends NSView {
    public NSBox(NSRect frameRect) {
        super(frameRect);
    }
}
