/*
 * Each test builds fresh windows with loadMainNib, opens the test document and takes the
 * page-facing interface from the current page's section bundle, then checks the controls, views
 * and titles that each call changes.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.assistant.AssistantAppController;
import com.apple.cocoa.assistant.Page;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSUserDefaults;
import org.junit.jupiter.api.Test;

// What pages call on the controller, through the controller that AssistantMain joins.
class AssistantControllerTest {
    static AssistantController open() {
        AssistantController controller = AssistantMain.loadMainNib();
        // Fails the test at once if the document does not open, since every check below needs its
        // first page.
        assertTrue(controller.openAssistantDocumentAtPath(AssistantMainTest.TEST_DOCUMENT));
        return controller;
    }

    static Page currentPage(AssistantController controller) {
        return (Page)controller.traversedPages().lastObject();
    }

    @Test
    void pageCallsChangeTheButtonsProgressBarFieldEditorAndPage() {
        AssistantController controller = open();
        Page one = currentPage(controller);
        AssistantAppController app = one.sectionBundle.appController;

        app.setNextPageButtonEnabled(false);
        assertFalse(controller.nextButton.isEnabled());
        app.setNextPageButtonEnabled(true);
        assertTrue(controller.nextButton.isEnabled());

        app.startProgressBarWithDescription("Working");
        // Starting puts the bar in the same view as the Continue button, and stopping takes both
        // bar and title out of their superview.
        assertSame(controller.nextButton.superview(), controller.progressBar.superview());
        assertEquals("Working", controller.progressTitle.stringValue());
        app.stopProgressBar();
        assertNull(controller.progressBar.superview());
        assertNull(controller.progressTitle.superview());

        NSTextField field = new NSTextField(new NSRect(0, 0, 100, 20));
        Object editor = new Object();
        app.setFieldEditorForTextField(editor, field);
        assertSame(editor, controller.mainWindow.fieldEditor(true, field));
        app.setFieldEditorForTextField(null, field);
        // After null the window hands back its own editor, so it must no longer be the one set
        // above.
        assertFalse(editor == controller.mainWindow.fieldEditor(true, field));

        // One's next page is the invisible one; the one after it redirects to Two.
        app.replaceWithPage(one.nextPage().nextPage());
        assertEquals("Two", controller.title.stringValue());
        // Replacing swaps the current page rather than adding one, so the history still holds a
        // single page.
        assertEquals(1, app.traversedPages().count());

        NSView view = new NSView(new NSRect(0, 0, 10, 10));
        app.changeMainViewInPage(view, currentPage(controller));
        assertSame(controller.bigBox, view.superview());
    }

    @Test
    void relocalizeShowsTheTitlesInTheLanguageThatAPageSet() {
        AssistantController controller = open();
        // Two Continues go from One to Two, past the invisible and redirecting pages, and on to
        // Three.
        controller.nextButton.performClick(null);
        controller.nextButton.performClick(null);
        assertEquals("Three", controller.title.stringValue());
        try {
            NSUserDefaults.standardUserDefaults().setObjectForKey("French", "Language");
            currentPage(controller).sectionBundle.appController.relocalize();
            assertEquals("Trois", controller.title.stringValue());
        } finally {
            NSUserDefaults.standardUserDefaults().setObjectForKey("English", "Language");
        }
    }
}
