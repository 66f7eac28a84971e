// Stand-in for the desktop toolkit's class NSImageView: a control that shows an image.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

public class NSImageView extends NSControl {
    private NSImage image;

    public NSImageView(NSRect frameRect) {
        super(frameRect);
    }

    public void setImage(NSImage image) {
        this.image = image;
    }

    void print(StringBuilder out) {
        if (image != null) {
            out.append("  [").append(image.name).append("]\n");
        }
    }
}
