// Stand-in for the desktop toolkit's class NSNotificationCenter: hands each notification to the
// observers of its name (or of any name) and of its sender (or of any sender).
package com.apple.cocoa.foundation;

import java.util.ArrayList;

public class NSNotificationCenter {
    private static final NSNotificationCenter defaultCenter = new NSNotificationCenter();
    private final ArrayList<Object[]> observers = new ArrayList<>();

    public static NSNotificationCenter defaultCenter() {
        return defaultCenter;
    }

    public void addObserver(Object observer, NSSelector selector, String name, Object object) {
        observers.add(new Object[] {observer, selector, name, object});
    }

    public void postNotification(NSNotification notification) {
        for (Object[] observer : new ArrayList<>(observers)) {
            if ((observer[2] == null || observer[2].equals(notification.name())) &&
                    (observer[3] == null || observer[3] == notification.object())) {
                ((NSSelector)observer[1]).invoke(observer[0], notification);
            }
        }
    }
}
