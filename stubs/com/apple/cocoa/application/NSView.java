// Stand-in for the desktop toolkit's class NSView: a frame in a tree of views. It draws nothing;
// the run loop prints it and hands it typed lines.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import java.util.ArrayList;

public class NSView extends NSResponder {
    private NSRect frame;
    private NSView superview;
    private NSView nextKeyView;
    NSWindow window; // set on a window's content view
    final ArrayList<NSView> subviews = new ArrayList<>();

    public NSView(NSRect frameRect) {
        frame = frameRect;
    }

    public NSRect frame() {
        return frame;
    }

    public void setFrame(NSRect frameRect) {
        frame = frameRect;
    }

    public NSRect bounds() {
        return new NSRect(0, 0, frame.width(), frame.height());
    }

    public NSView superview() {
        return superview;
    }

    public NSWindow window() {
        NSView view = this;
        while (view.superview != null) {
            view = view.superview;
        }
        return view.window;
    }

    public void addSubview(NSView view) {
        view.removeFromSuperview();
        subviews.add(view);
        view.superview = this;
    }

    public void removeFromSuperview() {
        if (superview != null) {
            superview.subviews.remove(this);
            superview = null;
        }
    }

    public void replaceSubview(NSView oldView, NSView newView) {
        int index = subviews.indexOf(oldView);
        oldView.removeFromSuperview();
        newView.removeFromSuperview();
        subviews.add(index, newView);
        newView.superview = this;
    }

    public NSScrollView enclosingScrollView() {
        NSView view = superview;
        while (view != null && !(view instanceof NSScrollView)) {
            view = view.superview;
        }
        return (NSScrollView)view;
    }

    /**
     * Stored only; nothing here moves focus along the key view loop, unlike Cocoa.
     */
    public void setNextKeyView(NSView view) {
        nextKeyView = view;
    }

    /**
     * Schedules no redraw.
     */
    public void setNeedsDisplay(boolean flag) {
    }

    public void drawRect(NSRect rect) {
    }

    // Prints the view as text, a line an item.
    void print(StringBuilder out) {
        for (NSView view : subviews) {
            view.print(out);
        }
    }

    // Acts on a typed line that names an enabled item of the view; false when none is named.
    boolean click(String line) {
        for (NSView view : subviews) {
            if (view.click(line)) {
                return true;
            }
        }
        return false;
    }
}
