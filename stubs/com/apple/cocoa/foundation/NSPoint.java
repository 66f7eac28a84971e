// Stand-in for the desktop toolkit's class NSPoint: a point's coordinates.
package com.apple.cocoa.foundation;

public class NSPoint {
    protected float x, y;

    public NSPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }
}
