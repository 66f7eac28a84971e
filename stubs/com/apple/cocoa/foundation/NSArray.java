// Stand-in for the desktop toolkit's class NSArray: an ordered list of objects.
package com.apple.cocoa.foundation;

import java.util.ArrayList;
import java.util.Arrays;

public class NSArray {
    final ArrayList<Object> objects = new ArrayList<>();

    public NSArray() {
    }

    public NSArray(Object[] objects) {
        this.objects.addAll(Arrays.asList(objects));
    }

    public NSArray(NSArray array) {
        objects.addAll(array.objects);
    }

    public int count() {
        return objects.size();
    }

    public Object objectAtIndex(int index) {
        return objects.get(index);
    }

    public Object lastObject() {
        return objects.isEmpty() ? null : objects.get(objects.size() - 1);
    }

    public int indexOfIdenticalObject(Object object) {
        for (int i = 0; i < objects.size(); i++) {
            if (objects.get(i) == object) {
                return i;
            }
        }
        return -1;
    }
}
