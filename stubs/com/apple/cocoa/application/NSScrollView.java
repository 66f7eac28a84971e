// Stand-in for the desktop toolkit's class NSScrollView: holds its document view in a clip view.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

public class NSScrollView extends NSView {
    private final NSClipView contentView;

    public NSScrollView(NSRect frameRect) {
        super(frameRect);
        contentView = new NSClipView(bounds());
        addSubview(contentView);
    }

    public void setDocumentView(NSView view) {
        // Keeps any earlier document view; Cocoa replaces it.
        contentView.addSubview(view);
    }

    public NSClipView contentView() {
        return contentView;
    }
}
