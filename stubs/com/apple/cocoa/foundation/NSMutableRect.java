// Stand-in for the desktop toolkit's class NSMutableRect: a copy of an NSRect whose size can be
// changed.
package com.apple.cocoa.foundation;

public class NSMutableRect extends NSRect {
    public NSMutableRect(NSRect rect) {
        super(rect.x(), rect.y(), rect.width(), rect.height());
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public void setHeight(float height) {
        this.height = height;
    }
}
