// Stand-in for the desktop toolkit's class NSRuntime: there is no native library to load.
package com.apple.cocoa.foundation;

public class NSRuntime {
    public static void loadLibrary(String name) {
    }
}
