package com.apple.cocoa.assistant;

import com.apple.cocoa.foundation.NSUserDefaults;

// Debug output: a message is written to standard error when its level reaches the user default
// "DebugLevel" (400 when unset).
public class DebugMessage {
    private static final int DEFAULT_DEBUG_LEVEL = 400;

    public static void print(int level, String text) {
        String debugLevel = NSUserDefaults.standardUserDefaults().stringForKey("DebugLevel");
        // A DebugLevel that is not a whole number throws here. With DebugLevel 100, messages of
        // level 100 and up are printed.
        if (level >= (debugLevel == null ? DEFAULT_DEBUG_LEVEL : Integer.parseInt(debugLevel))) {
            System.err.println(text);
        }
    }
}
