// Stand-in for the desktop toolkit's class NSMutableDictionary: an NSDictionary that can change.
package com.apple.cocoa.foundation;

public class NSMutableDictionary extends NSDictionary {
    public void setObjectForKey(Object object, Object key) {
        objects.put(key, object);
    }
}
