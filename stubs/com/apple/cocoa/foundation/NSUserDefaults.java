// Stand-in for the desktop toolkit's class NSUserDefaults: the user's settings, here those given
// as "-Key value" on the command line.
package com.apple.cocoa.foundation;

import java.util.HashMap;

public class NSUserDefaults {
    private static final NSUserDefaults standardUserDefaults = new NSUserDefaults();
    private final HashMap<String, Object> values = new HashMap<>();

    public static NSUserDefaults standardUserDefaults() {
        return standardUserDefaults;
    }

    public String stringForKey(String key) {
        Object value = values.get(key);
        return value == null ? null : value.toString();
    }

    // YES, true and any number but 0 are true.
    public boolean booleanForKey(String key) {
        String value = stringForKey(key);
        if (value == null) {
            return false;
        }
        if (value.equalsIgnoreCase("YES") || value.equalsIgnoreCase("true")) {
            return true;
        }
        try {
            return Double.parseDouble(value) != 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setObjectForKey(Object value, String key) {
        values.put(key, value);
    }
}
