// Stand-in for the desktop toolkit's class NSNotificationQueue: notifications posted when the
// program is idle, that is when the run loop is about to wait for input.
package com.apple.cocoa.foundation;

import java.util.ArrayDeque;

public class NSNotificationQueue {
    public static final int PostWhenIdle = 1;
    private static final NSNotificationQueue defaultQueue = new NSNotificationQueue();
    private final ArrayDeque<NSNotification> idleNotifications = new ArrayDeque<>();

    public static NSNotificationQueue defaultQueue() {
        return defaultQueue;
    }

    /**
     * postingStyle is ignored here, unlike the toolkit, which honors it.
     */
    public void enqueueNotification(NSNotification notification, int postingStyle) {
        idleNotifications.add(notification);
    }

    // Called by the run loop before it waits: posts the waiting notifications, and those that
    // their observers enqueue, until none is left.
    public void postIdleNotifications() {
        while (!idleNotifications.isEmpty()) {
            NSNotificationCenter.defaultCenter().postNotification(idleNotifications.poll());
        }
    }
}
