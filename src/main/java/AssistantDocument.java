/*
 * Wraps the bundle at a given path and lazily reads four entries from its info dictionary: title,
 * description, custom icon and section bundle list. Each value is cached behind its own loaded
 * flag. Title and description go through the bundle's localized strings, and relocalize clears
 * only those two flags so the next call reads them again. When a key is missing, a warning with
 * the bundle path is logged and a fallback is used: the bundle's last path component for the
 * title, an empty string for the description, and null for the icon and section list.
 */
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.assistant.DebugMessage;
import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSObject;
import com.apple.cocoa.foundation.NSPathUtilities;

public class AssistantDocument extends NSObject {

    /**
     * Read once in the constructor; every accessor looks its key up here rather than in the
     * bundle.
     */
    private NSDictionary infoDict;
    private String title;
    private boolean titleLoaded;
    private NSImage icon;
    /**
     * Kept apart from icon because icon can stay null after a failed lookup; the flag stops the
     * lookup and its warning from repeating on every call.
     */
    private boolean iconLoaded;
    private NSArray sectionBundleNames;
    private boolean sectionBundleNamesLoaded;
    private String description;    // localized
    private boolean descriptionLoaded;
    private NSBundle theBundle;

    public AssistantDocument(String path) {
        super();

        theBundle = NSBundle.bundleWithPath(path);
        infoDict = theBundle.infoDictionary();
    }

    // not thread safe
    public String title() {
        if (!titleLoaded) {
            title = (String) infoDict.objectForKey(TITLE_KEY);
            if (title == null) {
                debugWarning("missing " + TITLE_KEY + " key");
                // For example, a bundle at /System/Library/Assistants/Setup.assistant gets the
                // title "Setup.assistant".
                title = NSPathUtilities.lastPathComponent(theBundle.bundlePath());
            }
            else {
                // The stored string is both the localization key and the default, so an
                // untranslated key is shown as it is written.
                title = theBundle.localizedStringForKey(title, title, null);
            }
            // Set on the fallback path too, so a missing key is warned about only once until
            // relocalize.
            titleLoaded = true;
        }
        return title;
    }

    // not thread safe
    public String description() {
        if (!descriptionLoaded) {
            description = (String) infoDict.objectForKey(DESCRIPTION_KEY);
            if (description == null) {
                debugWarning("missing "
                                        + DESCRIPTION_KEY + " key");
                // Empty rather than null, so callers such as text fields always get a string.
                description = "";
            }
            else {
                description = theBundle.localizedStringForKey(description, description, null);
            }
            descriptionLoaded = true;
        }
        return description;
    }

    // not thread safe
    public NSImage icon() {
        if (!iconLoaded) {
            String imageName = (String) infoDict.objectForKey(CUSTOM_ICON_KEY);
            if (imageName == null) {
                debugWarning("missing " + CUSTOM_ICON_KEY + " key");
            }
            else {
                // Splits a name such as "Icon.tiff" into "Icon" and "tiff", the form
                // pathForResource takes.
                String imagePath = theBundle.pathForResource(
                        NSPathUtilities.stringByDeletingPathExtension(imageName),
                        NSPathUtilities.pathExtension(imageName)
                );
                if (imagePath == null) {
                    debugWarning("could not find image named \"" + imageName + "\"");
                }
                else {
                    icon = new NSImage(imagePath, false);
                }
            }
            // Set even when icon stays null, so callers get null without another lookup.
            iconLoaded = true;
        }
        return icon;
    }

    // not thread safe
    public NSArray sectionBundleNames() {
        if (!sectionBundleNamesLoaded) {
            // The entry must be an array; any other stored type makes this cast throw
            // ClassCastException.
            sectionBundleNames = (NSArray) infoDict.objectForKey(SECTION_BUNDLE_LIST_KEY);
            if (sectionBundleNames == null) {
                debugWarning("missing " + SECTION_BUNDLE_LIST_KEY + " key");
            }
            sectionBundleNamesLoaded = true;
        }
        return sectionBundleNames;
    }

    /**
     * Only the localized values are reset; icon and section names remain cached.
     */
    public void relocalize() {
        titleLoaded = false;
        descriptionLoaded = false;
    }

    private void debugWarning(String msg) {
        DebugMessage.print(200,
                "AssistantDocument at \"" + theBundle.bundlePath()
                                        + "\":  " + msg);
    }

    public NSBundle bundle() {
        return theBundle;
    }


    // Info dictionary keys
    private static final String TITLE_KEY = "Title";
    private static final String DESCRIPTION_KEY = "Description";
    private static final String CUSTOM_ICON_KEY = "CustomIcon";
    private static final String SECTION_BUNDLE_LIST_KEY = "SectionBundles";

}
