/*
 * Drives the Tell Me More window for the current assistant page. loadFile shows or hides the
 * button and may restore the window's visibility as remembered by the page. When the file path
 * changes, it rebuilds the topic display and loads the first topic's RTFD document. A single topic
 * or none is shown as a plain label in oneTopicBox; several topics fill a pop-up in manyTopicsBox,
 * and the two boxes swap places in the same frame. Window visibility is recorded on the current
 * Page, and the window is placed next to the assistant window the first time it is shown.
 */
import com.apple.cocoa.application.NSMenu;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.application._NSObsoleteMenuItemProtocol;
import com.apple.cocoa.assistant.Page;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSUserDefaults;

public class TellMeMoreController implements NSMenu.MenuValidation {

    public com.apple.cocoa.application.NSButton             tellMeMoreButton;
    public com.apple.cocoa.application.NSWindow             tellMeMoreWindow;
    public com.apple.cocoa.application.NSWindow             assistantWindow;
    public com.apple.cocoa.application.NSTextView           tellMeMoreTextView;
    public com.apple.cocoa.application.NSPopUpButton        aboutPopUp;
    public com.apple.cocoa.application.NSTextField          tellMeMoreOneTopic;
    public com.apple.cocoa.application.NSBox                oneTopicBox;
    public com.apple.cocoa.application.NSBox                manyTopicsBox;

    private TellMeMore                                      currentTellMeMore;
    private boolean                                         manyTopicsBoxIsVisible;
    private Page                                            currentPage;
    private boolean                                         windowHasBeenShown;
    /**
     * Localized label shown in the one-topic box when a page has no topics.
     */
    private String                                          NoTopicsString;
    
    /**
     * Tag of the menu item checked in validateMenuItem.
     */
    static final int                                        TellMeMoreMenuItemTag   = 102;
        
    // NIB bound methods
    
    public void awakeFromNib()
    {
        NoTopicsString = NSBundle.localizedString("NO_TOPICS_STRING");
	// The flag starts true and the one-topic box is removed, so the window's contents match the
	// flag; the field keeps the box for later swaps.
	manyTopicsBoxIsVisible = true;
	oneTopicBox.removeFromSuperview();
        // Unless this default is true, the window is set to level 0; when it is true, the level
        // from the nib is kept.
        if (!NSUserDefaults.standardUserDefaults().booleanForKey("NSFloatingTellMeMoreWindow"))
            tellMeMoreWindow.setLevel(0);    // normal window level
    }
    
    public void setButtonVisible(boolean visible)
    {
        tellMeMoreButton.setEnabled(visible);
        tellMeMoreButton.setTransparent(!visible);
    }

    public void loadFile(String tellMeMoreFileName, Page localizedPage)
    {
        // With no file, the button is both disabled and transparent.
        setButtonVisible( tellMeMoreFileName != null);
        
        currentPage = localizedPage;

        // currentPage must already be set, because setWindowVisible records the state on it.
        if (NSUserDefaults.standardUserDefaults().booleanForKey("NSRememberTellMeMoreVisibleState"))
            setWindowVisible(currentPage.isTellMeMoreVisible());
        
        if (tellMeMoreFileName == null) {
            // Clears the display only on the change from a file to no file; a page already without
            // topics is left alone.
            if (currentTellMeMore != null) { // Going from non-null to null.
                currentTellMeMore = null;
                setManyTopicsBoxVisible(false);
                tellMeMoreOneTopic.setStringValue(NoTopicsString);
                tellMeMoreTextView.setString("");
                tellMeMoreTextView.setNeedsDisplay(true);
            }
        }
        else if (currentTellMeMore == null
                    || !currentTellMeMore.path().equals(tellMeMoreFileName)) {
            // Reached for the first file or a different path; the same path keeps the current
            // topic, pop-up choice and scroll position.
            currentTellMeMore = new TellMeMore(tellMeMoreFileName, localizedPage);
            
            com.apple.cocoa.foundation.NSArray                     topics;
            int                                             i;
            int                                             count;
            TellMeMoreTopic                                 topic;
            
            topics = currentTellMeMore.topics();
            count = topics.count();
            // An empty topics file gives no first topic; it shows as a page without topics.
            topic = count > 0 ? (TellMeMoreTopic)topics.objectAtIndex(0) : null;
            
            // Several topics use the pop-up; one or none use the plain label.
            if(count > 1) {
            	// Old items are cleared first, and items are added in topic order, so pop-up index
            	// i matches topic i for aboutPopUpChanged.
            	aboutPopUp.removeAllItems();

                for (i = 0; i < count; i++) {
                    TellMeMoreTopic        t;

                    t = (TellMeMoreTopic)topics.objectAtIndex(i);
                    aboutPopUp.addItem(t.localizedTitle);
                }
                setManyTopicsBoxVisible(true);
	    }  else {
                tellMeMoreOneTopic.setStringValue(topic != null ? topic.localizedTitle : NoTopicsString);
                setManyTopicsBoxVisible(false);
            }
            
            // read in first topic always, regardless of how many topics there are
            if (topic != null)
                tellMeMoreTextView.readRTFDFromFile(topic.documentPath);
            else
                tellMeMoreTextView.setString("");
            // Scrolls back to the clip view's origin, so a newly loaded document does not keep the
            // previous scroll offset.
            tellMeMoreTextView.enclosingScrollView().contentView().scrollToPoint(new NSPoint(0, 0));
            tellMeMoreTextView.setNeedsDisplay(true);
        }
    }

    public void setWindowVisible(boolean visible)
    {
        // The page records the state first, so each page keeps its own visibility.
        currentPage.setTellMeMoreVisible(visible);
        if (visible)
            tellMeMoreWindow.makeKeyAndOrderFront(this);
        else
            tellMeMoreWindow.orderOut(this);
    }

    public void showTellMeMoreWindow(Object sender)
    {
        // The position is computed only on the first show; later shows keep wherever the window
        // was left.
        if (!windowHasBeenShown) {
            NSRect                assistantWindowFrame;
            float                 tmmX;
            float                 tmmY;
            NSRect                screenFrame;
            float                 overlap;
            
            assistantWindowFrame = assistantWindow.frame();
            tmmY = assistantWindowFrame.y() + 60;
            // For an assistant window at x=100 with width 500, tmmX is 540, overlapping its right
            // edge by 60.
            tmmX = assistantWindowFrame.x() + assistantWindowFrame.width() - 60;

            screenFrame = assistantWindow.screen().frame();
            // Space left between the window's right edge and the screen's; for a screen at 0 with
            // width 1024, tmmX 540 and width 500, overlap is -16.
            overlap = (screenFrame.x() + screenFrame.width()) - (tmmX + tellMeMoreWindow.frame().width());

            // Moves the window left to keep a 10-point margin; for overlap -16, tmmX becomes 514
            // and the right edge 1014.
            if (overlap < 10)
                tmmX += overlap - 10;
            
            tellMeMoreWindow.setFrameOrigin(new NSPoint(tmmX, tmmY));
            windowHasBeenShown = true;
        }
        setWindowVisible(true);
    }

    public void performTellMeMore(Object sender)
    {
        tellMeMoreButton.performClick(sender);
    }

    public boolean validateMenuItem(_NSObsoleteMenuItemProtocol item)
    {
        // Only the Tell Me More item depends on state; it is enabled while a file is loaded.
        if (item.tag() == TellMeMoreMenuItemTag)
            return currentTellMeMore != null;
        else
            return true;
    }
    
    public boolean windowShouldClose(Object sender)
    {
        // Closing from the title bar records the window as hidden on the page; returning true lets
        // it close.
        currentPage.setTellMeMoreVisible(false);
        return true;
    }
    
    public void aboutPopUpChanged(Object sender)
    {
        com.apple.cocoa.foundation.NSArray                         topics;
        int                                 whichTopic;
        TellMeMoreTopic                     topic;
        
        // Pop-up items were added in topic order, so the selected index picks the matching topic.
        whichTopic  = aboutPopUp.indexOfSelectedItem();
        topics = currentTellMeMore.topics();
        topic = (TellMeMoreTopic )topics.objectAtIndex(whichTopic);

        tellMeMoreTextView.readRTFDFromFile(topic.documentPath);
        tellMeMoreTextView.enclosingScrollView().contentView().scrollToPoint(new NSPoint(0, 0));
        tellMeMoreTextView.setNeedsDisplay(true);
    }
    
    private void setManyTopicsBoxVisible(boolean visible)
    {
        // Does nothing when the state already matches, so replaceSubview is only asked to swap out
        // the box that is in the window.
        if (manyTopicsBoxIsVisible != visible) {
            NSView                contentView;

            contentView = tellMeMoreWindow.contentView();
            
            manyTopicsBoxIsVisible = visible;
            if (manyTopicsBoxIsVisible) {
                // The incoming box takes the outgoing box's frame and so appears in the same
                // place.
                manyTopicsBox.setFrame(oneTopicBox.frame());
                contentView.replaceSubview(oneTopicBox, manyTopicsBox);
            } else {
                oneTopicBox.setFrame(manyTopicsBox.frame());
                contentView.replaceSubview(manyTopicsBox, oneTopicBox);
            }
        }
    }
	static    {
		// Loads the AppKit Java bridge when the class is first used.
		com.apple.cocoa.foundation.NSRuntime.loadLibrary("AppKitJava");
	}
}
