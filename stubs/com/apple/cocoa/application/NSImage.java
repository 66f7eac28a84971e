// Stand-in for the desktop toolkit's class NSImage: an image known by its name and size; drawing
// it draws nothing.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSPathUtilities;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSSize;

import java.util.HashMap;

public class NSImage implements Cloneable {
    private static final HashMap<String, NSImage> named = new HashMap<>();
    final String name;
    private NSSize size;

    // Reads nothing: the image's size is unknown until it is set.
    public NSImage(String path, boolean byReference) {
        name = NSPathUtilities.stringByDeletingPathExtension(
                NSPathUtilities.lastPathComponent(path));
        size = new NSSize(0, 0);
    }

    public NSImage(NSSize size) {
        name = "";
        this.size = size;
    }

    // A PNG file of the application's bundle; null when there is none.
    public static NSImage imageNamed(String name) {
        if (!named.containsKey(name)) {
            // Only PNG resources are found, unlike Cocoa, which accepts any image type it can
            // read.
            String path = NSBundle.mainBundle().pathForResource(name, "png");
            named.put(name, path == null ? null : new NSImage(path, false));
        }
        return named.get(name);
    }

    public NSSize size() {
        return size;
    }

    public void setSize(NSSize size) {
        this.size = size;
    }

    public void setScalesWhenResized(boolean flag) {
    }

    public void lockFocus() {
    }

    public void unlockFocus() {
    }

    public void compositeToPoint(NSPoint point, int operation) {
    }

    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
