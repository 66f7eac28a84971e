// Stand-in for the desktop toolkit's class NSTextField: a control that shows a line of text.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

public class NSTextField extends NSControl {
    public NSTextField(NSRect frameRect) {
        super(frameRect);
    }
}
