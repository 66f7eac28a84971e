// Stand-in for the desktop toolkit's class NSBezierPath: filling draws nothing.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

public class NSBezierPath {
    /**
     * Fills nothing, unlike Cocoa.
     */
    public static void fillRect(NSRect rect) {
    }
}
