// Stand-in for the desktop toolkit's class NSBundle: a folder with Info.plist at its top, its
// resources beside it and localized resources in <Language>.lproj folders, the language being the
// user default "Language" ("English" when unset) at each look-up. The application's own bundle is
// the class path folder that holds its Info.plist.
package com.apple.cocoa.foundation;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

public class NSBundle {
    private static NSBundle mainBundle;
    private final String path;
    private NSDictionary infoDictionary;

    private NSBundle(String path) {
        this.path = path;
    }

    // Returns null when there is no folder at the path.
    public static NSBundle bundleWithPath(String path) {
        return new File(path).isDirectory() ? new NSBundle(path) : null;
    }

    public static NSBundle mainBundle() {
        if (mainBundle == null) {
            try {
                mainBundle = new NSBundle(new File(NSBundle.class.getClassLoader().
                        getResource("Info.plist").toURI()).getParent());
            } catch (java.net.URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
        return mainBundle;
    }

    public static String localizedString(String key) {
        return mainBundle().localizedStringForKey(key, key, null);
    }

    public String bundlePath() {
        return path;
    }

    public NSDictionary infoDictionary() {
        if (infoDictionary == null) {
            Object info = read(path + "/Info.plist", "", "");
            infoDictionary = info instanceof NSDictionary ? (NSDictionary)info : new NSDictionary();
        }
        return infoDictionary;
    }

    // Looks at the bundle's top, then in the current language's folder, then in English.lproj.
    public String pathForResource(String name, String extension) {
        String file = extension == null || extension.length() == 0 ? name : name + "." + extension;
        String language = NSUserDefaults.standardUserDefaults().stringForKey("Language");
        String[] folders = {path, path + "/" + (language == null ? "English" : language) + ".lproj",
                path + "/English.lproj"};
        for (String folder : folders) {
            if (new File(folder, file).exists()) {
                return folder + "/" + file;
            }
        }
        return null;
    }

    // A table is a .strings file: a dictionary without its braces.
    public String localizedStringForKey(String key, String value, String tableName) {
        String table = pathForResource(tableName == null ? "Localizable" : tableName, "strings");
        Object strings = table == null ? null : read(table, "{", "}");
        Object string = strings instanceof NSDictionary ?
                ((NSDictionary)strings).objectForKey(key) : null;
        if (string != null) {
            return (String)string;
        }
        return value == null || value.length() == 0 ? key : value;
    }

    private static Object read(String file, String prefix, String suffix) {
        try {
            return NSPropertyListSerialization.propertyListFromString(
                    prefix + new String(Files.readAllBytes(Paths.get(file)), "UTF-8") + suffix);
        } catch (IOException e) {
            return null;
        }
    }
}
