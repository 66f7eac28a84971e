// Stand-in for the desktop toolkit's class NSMutableRect: a copy of an NSRect.
package com.apple.cocoa.foundation;

public class NSMutableRect extends NSRect {
    public NSMutableRect(NSRect rect) {
        super(rect.x(), rect.y(), rect.width(), rect.height());
    }
}
