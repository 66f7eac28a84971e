// Stand-in for the desktop toolkit's class NSRect: a rectangle's origin and size.
package com.apple.cocoa.foundation;

public class NSRect {
    float x, y, width, height;

    public NSRect(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public float x() {
        return x;
    }

    public float y() {
        return y;
    }

    public float width() {
        return width;
    }

    public float height() {
        return height;
    }

    public NSSize size() {
        return new NSSize(width, height);
    }

    public NSRect rectByOffsettingRect(float dx, float dy) {
        return new NSRect(x + dx, y + dy, width, height);
    }
}
