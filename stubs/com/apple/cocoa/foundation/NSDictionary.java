// Stand-in for the desktop toolkit's class NSDictionary: objects found by key.
package com.apple.cocoa.foundation;

import java.util.HashMap;

public class NSDictionary {
    final HashMap<Object, Object> objects = new HashMap<>();

    public NSDictionary() {
    }

    public Object objectForKey(Object key) {
        return objects.get(key);
    }
}
