// Stand-in for the desktop toolkit's class NSMutablePoint: an NSPoint that can move.
package com.apple.cocoa.foundation;

public class NSMutablePoint extends NSPoint {
    public NSMutablePoint(float x, float y) {
        super(x, y);
    }

    public void setX(float x) {
        this.x = x;
    }

    public void setY(float y) {
        this.y = y;
    }
}
