// Stand-in for the desktop toolkit's class NSCell: a title, an image, a state and an enabled flag,
// drawn by the control that holds it.
package com.apple.cocoa.application;

public class NSCell implements Cloneable {
    public static final int OffState = 0;
    String title = "";
    NSImage image;
    boolean enabled = true;
    NSControl controlView;
    private int state;

    public void setState(int value) {
        state = value;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStringValue(String value) {
        title = value;
    }

    public void setImage(NSImage image) {
        this.image = image;
    }

    public void setEnabled(boolean flag) {
        enabled = flag;
    }

    // A click on a cell of a matrix selects it.
    public void performClick(Object sender) {
        // No action is sent, unlike Cocoa's performClick.
        if (controlView instanceof NSMatrix) {
            ((NSMatrix)controlView).selectedCell = this;
        }
    }

    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
