// Stand-in for the desktop toolkit's class NSTextView: an NSText in a window.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

public class NSTextView extends NSText {
    public NSTextView(NSRect frameRect) {
        super(frameRect);
    }
}
