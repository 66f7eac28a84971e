import com.apple.cocoa.assistant.Page;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSNotificationQueue;

// The pages of src/test/resources/Test.assistant that are not plain pages.
public class TestPages {
    public static class Invisible extends Page {
        /**
         * Continue from One passes over this page to Two.
         */
        public boolean visible() {
            return false;
        }
    }

    // Sends the user on to the page after it.
    public static class Redirect extends Page {
        public Page redirectPage() {
            return nextPage();
        }
    }

    // Refuses the first Continue.
    public static class Refusing extends Page {
        private boolean refused;

        public boolean shouldGoToNextPage() {
            // The flag belongs to this instance; a fresh load of the section makes a page that
            // refuses again.
            boolean go = refused;
            refused = true;
            return go;
        }
    }

    // Sets exit code 3 and finishes later; says when it is told to quit.
    public static class Finishing extends Page {
        public boolean asyncFinish() {
            sectionBundle.appController.setExitCode(3);
            // The notification is posted when idle, so it arrives after asyncFinish has returned
            // false.
            NSNotificationQueue.defaultQueue().enqueueNotification(
                    new NSNotification("NSAssistantAsyncPageFinished", this),
                    NSNotificationQueue.PostWhenIdle);
            return false;
        }

        public void quitPrematurely() {
            System.out.println("Two quits");
        }
    }
}
