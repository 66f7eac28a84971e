// Stand-in for the desktop toolkit's class NSEvent: the modifier key mask of key equivalents.
package com.apple.cocoa.application;

public class NSEvent {
    public static final int CommandKeyMask = 1 << 20;
}
