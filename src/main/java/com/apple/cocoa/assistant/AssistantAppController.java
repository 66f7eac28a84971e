package com.apple.cocoa.assistant;

import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.foundation.NSArray;

// What pages call on the assistant's controller, which they reach through their section's
// |appController|.
public interface AssistantAppController {
    // Leaves the current page for the given page, or for the page that follows when null.
    void advancePage(Page desiredNextPage);

    // Puts the given page in the current page's place.
    void replaceWithPage(Page newPage);

    /**
     * The controller shows the given page's topics in the Tell Me More window.
     */
    void updateTellMeMoreForPage(Page page);

    /**
     * The controller places newView in its bigBox.
     */
    void changeMainViewInPage(NSView newView, Page pageCaller);

    void setNextPageButtonEnabled(boolean flag);

    void setPreviousPageButtonEnabled(boolean flag);

    // Loads every page again in the current language.
    void relocalize();

    /**
     * The controller puts the progress bar and its title in the window, and stopProgressBar takes
     * both out again.
     */
    void startProgressBarWithDescription(String description);

    void stopProgressBar();

    // The code that the program exits with.
    void setExitCode(int rc);

    // Quitting no longer asks the user.
    void setQuitQuietly(boolean flag);

    // The field editor that the window gives the text field; null for the window's own.
    void setFieldEditorForTextField(Object fieldEditor, NSTextField textField);

    // The pages visited so far, the current one last.
    NSArray traversedPages();

    void finishAssistantAndQuit();
}
