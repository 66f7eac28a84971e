// Stand-in for the desktop toolkit's class NSMatrix: a column of cells, new rows copied from the
// prototype cell, one cell selected.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import java.util.ArrayList;

public class NSMatrix extends NSControl {
    private static final float CELL_HEIGHT = 20;
    private final ArrayList<NSCell> cells = new ArrayList<>();
    private NSCell prototype;
    NSCell selectedCell;

    /**
     * Mode and column count are ignored, unlike the toolkit's matrix, which lays out rows times
     * columns of cells; here each row holds one cell.
     */
    public NSMatrix(NSRect frameRect, int mode, NSCell prototype, int numberOfRows,
            int numberOfColumns) {
        super(frameRect);
        setPrototype(prototype);
        while (cells.size() < numberOfRows) {
            addRow();
        }
    }

    public NSCell cellAtLocation(int row, int column) {
        return cells.get(row);
    }

    public void setPrototype(NSCell cell) {
        prototype = cell;
    }

    public void addRow() {
        NSCell cell = (NSCell)prototype.clone();
        cell.controlView = this;
        cells.add(cell);
    }

    public void removeRow(int row) {
        cells.remove(row);
    }

    public int numberOfRows() {
        return cells.size();
    }

    public void sizeToCells() {
        setFrame(new NSRect(frame().x(), frame().y(), frame().width(),
                CELL_HEIGHT * cells.size()));
    }

    void print(StringBuilder out) {
        for (NSCell cell : cells) {
            out.append(cell == selectedCell ? "  * " : "    ").append(cell.title);
            out.append(cell.image == null ? "" : " [" + cell.image.name + "]");
            out.append(cell.enabled ? "" : " (disabled)").append('\n');
        }
    }
}
