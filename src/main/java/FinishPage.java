/*
 * Adds a Finish button to the page's view the first time the view is asked for; pressing it calls
 * finish, which hands the finishing and quitting to the section's controller.
 */
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.assistant.Page;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSelector;

// The page of FinishSection.bundle: its button finishes the assistant and quits.
public class FinishPage extends Page {
    private NSButton finishButton;

    public NSView view() {
        NSView view = super.view();
        // Guarded because view() can be called again and returns the same cached view, so the
        // button is added once.
        if (finishButton == null) {
            finishButton = new NSButton(new NSRect(10, 10, 120, 25));
            finishButton.setTitle(localizedString("FINISH_BUTTON_TITLE"));
            finishButton.setTarget(this);
            finishButton.setAction(new NSSelector("finish", new Class[] {Object.class}));
            view.addSubview(finishButton);
        }
        return view;
    }

    public void finish(Object sender) {
        sectionBundle.appController.finishAssistantAndQuit();
    }
}
