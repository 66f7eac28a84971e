// Stand-in for the desktop toolkit's class NSBrowser: one column of rows that its delegate counts
// and fills. Choosing a row sends the action; choosing the selected row again is a double-click.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSelector;

import java.util.ArrayList;

public class NSBrowser extends NSControl {
    private Object delegate;
    private NSSelector doubleAction;
    private int selectedRow = -1;

    public NSBrowser(NSRect frameRect) {
        super(frameRect);
    }

    public void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    public void setDoubleAction(NSSelector action) {
        doubleAction = action;
    }

    /**
     * The column is ignored here, unlike the toolkit's browser, which keeps a selection for each
     * of its columns; this stub has only column 0.
     */
    public void selectRowInColumn(int row, int column) {
        selectedRow = row;
    }

    public int selectedRowInColumn(int column) {
        return selectedRow;
    }

    private ArrayList<String> rows() {
        ArrayList<String> rows = new ArrayList<>();
        int count = (Integer)new NSSelector("browserNumberOfRowsInColumn",
                new Class[] {NSBrowser.class, int.class}).invoke(delegate, this, 0);
        NSSelector willDisplayCell = new NSSelector("browserWillDisplayCell",
                new Class[] {NSBrowser.class, Object.class, int.class, int.class});
        for (int row = 0; row < count; row++) {
            NSBrowserCell cell = new NSBrowserCell();
            willDisplayCell.invoke(delegate, this, cell, row, 0);
            rows.add(cell.title);
        }
        return rows;
    }

    void print(StringBuilder out) {
        ArrayList<String> rows = rows();
        for (int row = 0; row < rows.size(); row++) {
            out.append(row == selectedRow ? "  * " : "    ").append(rows.get(row)).append('\n');
        }
    }

    boolean click(String line) {
        int row = rows().indexOf(line);
        if (row < 0 || !isEnabled()) {
            return false;
        }
        if (row == selectedRow && doubleAction != null) {
            doubleAction.invoke(target, this);
        } else {
            selectedRow = row;
            performClick(this);
        }
        return true;
    }
}
