// Stand-in for the desktop toolkit's class NSSystem: its log goes to standard error.
package com.apple.cocoa.foundation;

public class NSSystem {
    public static void log(String message) {
        System.err.println(message);
    }
}
