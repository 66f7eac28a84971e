package com.apple.cocoa.assistant;

import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSMutableArray;
import com.apple.cocoa.foundation.NSPathUtilities;

// A section of an assistant: a .bundle folder whose Info.plist holds its localized title
// (Description), whether its pages are loaded with it (PreloadPages) and its Pages, each a
// dictionary with the page's Class (Page when absent), Title, NavigationTitle, TellMeMore file,
// Width and Height.
public class SectionBundle {
    public AssistantAppController appController; // set by the controller that shows the section
    NSBundle bundle;
    private NSDictionary info;
    private NSArray pageInfos;
    private NSMutableArray pages; // null until loaded
    private float minimumWidth;
    private float minimumHeight;

    // The section at the path; fails when there is no bundle there.
    public SectionBundle(String path) {
        // bundleWithPath gives null when there is no bundle at the path, so the next line throws.
        bundle = NSBundle.bundleWithPath(path);
        info = bundle.infoDictionary();
        pageInfos = (NSArray)info.objectForKey("Pages");
        if (pageInfos == null) {
            pageInfos = new NSArray();
        }
        // the section is as large as its largest page
        for (int i = 0; i < pageInfos.count(); i++) {
            NSDictionary pageInfo = (NSDictionary)pageInfos.objectAtIndex(i);
            minimumWidth = Math.max(minimumWidth, number(pageInfo.objectForKey("Width")));
            minimumHeight = Math.max(minimumHeight, number(pageInfo.objectForKey("Height")));
        }
    }

    // Finds the named section bundle in the assistant document, else in the application's bundle.
    public static SectionBundle bundleFromAssistantDoc(String name, NSBundle documentBundle) {
        String base = NSPathUtilities.stringByDeletingPathExtension(name);
        String extension = NSPathUtilities.pathExtension(name);
        // The document is searched first, so its bundle wins over a same-named one in the
        // application. Example: "Finish.bundle" is looked up as "Finish", "bundle".
        String path = documentBundle.pathForResource(base, extension);
        if (path == null) {
            path = NSBundle.mainBundle().pathForResource(base, extension);
        }
        if (path == null) {
            throw new IllegalArgumentException("No section bundle named " + name);
        }
        return new SectionBundle(path);
    }

    public float minimumWidth() {
        return minimumWidth;
    }

    public float minimumHeight() {
        return minimumHeight;
    }

    public boolean preloadPages() {
        Object preload = info.objectForKey("PreloadPages");
        // YES or true in any case, whether a string or a value that prints that way, gives true.
        // Anything else, or no key, gives false.
        return preload != null && (preload.toString().equalsIgnoreCase("YES") ||
                preload.toString().equalsIgnoreCase("true"));
    }

    // Creates the section's pages anew, each of its class, each leading to the one after it.
    public void loadPages() {
        // A new array is made on each load, so pages from an earlier load are no longer the
        // section's and their state is lost.
        pages = new NSMutableArray();
        for (int i = 0; i < pageInfos.count(); i++) {
            NSDictionary pageInfo = (NSDictionary)pageInfos.objectAtIndex(i);
            String className = (String)pageInfo.objectForKey("Class");
            Page page;
            try {
                // A missing Class gives a plain Page. The class must be public with a public
                // no-argument constructor, and a nested class is named with $, as
                // TestPages$Invisible. A class that is not a Page throws ClassCastException, which
                // is not caught here.
                page = (Page)Class.forName(className == null ? Page.class.getName() : className).
                        getConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create page of class " + className, e);
            }
            page.sectionBundle = this;
            page.info = pageInfo;
            // Each page is linked to the next when that page is made, so the last page keeps a
            // null followingPage.
            if (i > 0) {
                ((Page)pages.lastObject()).followingPage = page;
            }
            pages.addObject(page);
        }
    }

    // The section's localized title.
    public String description() {
        return localizedString((String)info.objectForKey("Description"));
    }

    // Loads the pages if needed; null when the section has none.
    public Page firstPage() {
        if (pages == null) {
            loadPages();
        }
        // Pages are loaded only once. A section whose Pages is empty or missing gives null.
        return pages.count() == 0 ? null : (Page)pages.objectAtIndex(0);
    }

    String localizedString(String key) {
        // The key is its own fallback, so an untranslated key shows as itself.
        return key == null ? "" : bundle.localizedStringForKey(key, key, null);
    }

    static float number(Object value) {
        // Strings and numbers are both read through toString; text that is not a number throws
        // NumberFormatException.
        return value == null ? 0 : Float.parseFloat(value.toString());
    }
}
