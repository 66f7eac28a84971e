// Stand-in for the desktop toolkit's class NSBrowserCell: a row of a browser.
package com.apple.cocoa.application;

public class NSBrowserCell extends NSCell {
    /**
     * The flag is ignored; no row opens another column.
     */
    public void setLeaf(boolean flag) {
    }
}
