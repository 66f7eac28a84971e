// Stand-in for the desktop toolkit's class NSMutableArray: an NSArray that can change.
package com.apple.cocoa.foundation;

public class NSMutableArray extends NSArray {
    public NSMutableArray() {
    }

    public NSMutableArray(Object[] objects) {
        super(objects);
    }

    public void addObject(Object object) {
        objects.add(object);
    }

    public void removeLastObject() {
        objects.remove(objects.size() - 1);
    }

    public void removeObjectAtIndex(int index) {
        objects.remove(index);
    }

    public void replaceObjectAtIndex(int index, Object object) {
        objects.set(index, object);
    }
}
