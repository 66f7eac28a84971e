// Stand-in for the desktop toolkit's class NSPathUtilities: the toolkit's rules for paths.
package com.apple.cocoa.foundation;

public class NSPathUtilities {
    public static String lastPathComponent(String path) {
        return (String)pathComponents(path).lastObject();
    }

    // "/a/b" is ("/", "a", "b"); "A/B.bundle" is ("A", "B.bundle").
    public static NSArray pathComponents(String path) {
        NSMutableArray components = new NSMutableArray();
        if (path.startsWith("/")) {
            components.addObject("/");
        }
        for (String component : path.split("/")) {
            if (component.length() != 0) {
                components.addObject(component);
            }
        }
        return components;
    }

    public static String pathExtension(String path) {
        String last = path.length() == 0 ? "" : lastPathComponent(path);
        int dot = last.lastIndexOf('.');
        return dot <= 0 ? "" : last.substring(dot + 1);
    }

    public static String stringByDeletingPathExtension(String path) {
        String extension = pathExtension(path);
        return extension.length() == 0 ? path :
                path.substring(0, path.lastIndexOf("." + extension));
    }

    public static String stringByAppendingPathExtension(String path, String extension) {
        return path + "." + extension;
    }

    public static String stringByAppendingPathComponent(String path, String component) {
        return path.length() == 0 || path.endsWith("/") ? path + component : path + "/" + component;
    }

    // Only the Library directory (5) of the system domain (8) is on this machine.
    public static NSArray searchPathForDirectoriesInDomains(int directory, int domainMask,
            boolean expandTilde) {
        // The expandTilde argument is ignored in this stub, and every other directory or domain
        // gives an empty array; in the toolkit, expandTilde expands a leading tilde, and other
        // directories and domains have paths.
        NSMutableArray paths = new NSMutableArray();
        if (directory == 5 && (domainMask & 8) != 0) {
            paths.addObject("/System/Library");
        }
        return paths;
    }
}
