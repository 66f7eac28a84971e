package com.apple.cocoa.assistant;

import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSPathUtilities;
import com.apple.cocoa.foundation.NSRect;

// A page of a section. This class is what a page with no class of its own does: it is visible,
// lets the user go on and back, redirects to itself, leads to the following page of its section,
// finishes at once, and shows an empty view of its size. Its titles and files come from its
// section bundle, localized. A page that finishes later returns false from asyncFinish() and
// posts NSAssistantAsyncPageFinished when it is done.
public class Page {
    public SectionBundle sectionBundle;
    public NSView firstKeyView; // first view of the page in the keyboard navigation chain
    public NSView lastKeyView; // last view of the page in the keyboard navigation chain
    /**
     * This stays empty until the section sets it, so a page made alone has no titles, no topics
     * file and a 0 by 0 view.
     */
    NSDictionary info = new NSDictionary(); // the page's entry in its section's Pages
    Page followingPage; // the next page of its section
    private NSView view;
    private boolean tellMeMoreVisible;

    public NSView view() {
        // The view is made once; a missing Width or Height counts as 0.
        if (view == null) {
            view = new NSView(new NSRect(0, 0, SectionBundle.number(info.objectForKey("Width")),
                    SectionBundle.number(info.objectForKey("Height"))));
        }
        return view;
    }

    public void activate(boolean forward) {
    }

    public void deactivate(boolean forward) {
    }

    public String title() {
        // A missing Title gives an empty title, never null.
        return localizedString((String)info.objectForKey("Title"));
    }

    public String navigationTitle() {
        return localizedString((String)info.objectForKey("NavigationTitle"));
    }

    // The page's topics file; null when it has none.
    public String pathToTellMeMoreFile() {
        String file = (String)info.objectForKey("TellMeMore");
        // Example: "Help.rtf" is looked up as name "Help" with extension "rtf". The result is null
        // when the bundle holds no such file.
        return file == null ? null : pathForResource(
                NSPathUtilities.stringByDeletingPathExtension(file),
                NSPathUtilities.pathExtension(file));
    }

    public NSView initialKeyView() {
        return firstKeyView;
    }

    public boolean shouldGoToNextPage() {
        return true;
    }

    public boolean shouldGoToPreviousPage() {
        return true;
    }

    public Page nextPage() {
        // Null on the last page of its section.
        return followingPage;
    }

    public Page redirectPage() {
        // Returning this page means no redirect.
        return this;
    }

    public boolean visible() {
        return true;
    }

    // Does the page's finishing work; false when it finishes later.
    public boolean asyncFinish() {
        return true;
    }

    public void quitPrematurely() {
    }

    public boolean isTellMeMoreVisible() {
        return tellMeMoreVisible;
    }

    public void setTellMeMoreVisible(boolean visible) {
        tellMeMoreVisible = visible;
    }

    /**
     * This needs sectionBundle, which the section sets when it loads the page.
     */
    public String localizedString(String key) {
        return sectionBundle.localizedString(key);
    }

    public String pathForResource(String name, String extension) {
        return sectionBundle.bundle.pathForResource(name, extension);
    }
}
