// Stand-in for the desktop toolkit's class NSPropertyListSerialization: property lists in any of
// their forms (old ASCII, XML, binary), parsed by the dd-plist library.
package com.apple.cocoa.foundation;

import com.dd.plist.PropertyListParser;

import java.nio.charset.StandardCharsets;
import java.util.Map;

public class NSPropertyListSerialization {
    // Returns the property list that the text holds, or null when it holds none.
    public static Object propertyListFromString(String string) {
        try {
            return fromPlist(PropertyListParser.parse(string.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            NSSystem.log("Cannot parse property list: " + e);
            return null;
        }
    }

    private static Object fromPlist(com.dd.plist.NSObject object) {
        if (object instanceof com.dd.plist.NSArray) {
            NSMutableArray array = new NSMutableArray();
            for (com.dd.plist.NSObject element : ((com.dd.plist.NSArray)object).getArray()) {
                array.addObject(fromPlist(element));
            }
            return array;
        }
        if (object instanceof com.dd.plist.NSDictionary) {
            NSMutableDictionary dictionary = new NSMutableDictionary();
            for (Map.Entry<String, com.dd.plist.NSObject> entry :
                    ((com.dd.plist.NSDictionary)object).entrySet()) {
                dictionary.setObjectForKey(fromPlist(entry.getValue()), entry.getKey());
            }
            return dictionary;
        }
        return object.toJavaObject();
    }
}
