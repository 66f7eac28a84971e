// Stand-in for the desktop toolkit's class NSWindow: a titled frame around a content view, on
// screen or not; the last one ordered front is the key window.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSelector;
import com.apple.cocoa.foundation.NSSize;

public class NSWindow extends NSResponder {
    private String title = "";
    private NSRect frame;
    private final NSView contentView;
    private Object delegate;
    private NSResponder firstResponder;
    private NSText fieldEditor;
    private int level;
    boolean visible;

    /**
     * The style mask, backing type and defer flag are ignored here, unlike the toolkit, where the
     * style mask sets the title bar and border.
     */
    public NSWindow(NSRect contentRect, int styleMask, int backingType, boolean defer) {
        frame = contentRect;
        contentView = new NSView(new NSRect(0, 0, contentRect.width(), contentRect.height()));
        contentView.window = this;
        NSApplication.sharedApplication().windows.add(this);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public NSRect frame() {
        return frame;
    }

    public void setFrame(NSRect frameRect, boolean display) {
        frame = frameRect;
    }

    public void setFrameOrigin(NSPoint point) {
        frame = new NSRect(point.x(), point.y(), frame.width(), frame.height());
    }

    /**
     * Does nothing here, unlike the toolkit's window, which keeps the user from resizing it below
     * this size.
     */
    public void setMinSize(NSSize size) {
    }

    public void center() {
        NSRect screen = screen().frame();
        setFrameOrigin(new NSPoint((screen.width() - frame.width()) / 2,
                (screen.height() - frame.height()) / 2));
    }

    public NSScreen screen() {
        return new NSScreen();
    }

    public NSView contentView() {
        return contentView;
    }

    public void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void makeKeyAndOrderFront(Object sender) {
        NSApplication.sharedApplication().windows.remove(this);
        NSApplication.sharedApplication().windows.add(this);
        visible = true;
    }

    public void orderOut(Object sender) {
        visible = false;
    }

    // Closes the window unless its delegate's windowShouldClose says no.
    void performClose() {
        NSSelector shouldClose = new NSSelector("windowShouldClose", new Class[] {Object.class});
        if (delegate == null || !shouldClose.implementedByObject(delegate) ||
                (Boolean)shouldClose.invoke(delegate, this)) {
            orderOut(this);
        }
    }

    public NSResponder firstResponder() {
        return firstResponder;
    }

    public boolean makeFirstResponder(NSResponder responder) {
        // Takes any responder without asking it, unlike the toolkit, which first checks that the
        // current responder resigns.
        firstResponder = responder;
        return true;
    }

    public void setInitialFirstResponder(NSView view) {
    }

    public void endEditingForObject(Object object) {
    }

    // The text that edits the client: the delegate's windowWillReturnFieldEditor, when it returns
    // one, else the window's own.
    public Object fieldEditor(boolean createWhenNeeded, Object client) {
        NSSelector willReturn = new NSSelector("windowWillReturnFieldEditor",
                new Class[] {NSWindow.class, Object.class});
        Object editor = delegate != null && willReturn.implementedByObject(delegate) ?
                willReturn.invoke(delegate, this, client) : null;
        if (editor == null && fieldEditor == null && createWhenNeeded) {
            fieldEditor = new NSText(new NSRect(0, 0, 0, 0));
        }
        return editor != null ? editor : fieldEditor;
    }

    void print(StringBuilder out) {
        out.append("== ").append(title).append(level > 0 ? " (floating)" : "").append(" ==\n");
        contentView.print(out);
    }
}
