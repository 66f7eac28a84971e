import com.apple.cocoa.application.NSAlertPanel;
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSCell;
import com.apple.cocoa.application.NSEvent;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSMatrix;
import com.apple.cocoa.application.NSProgressIndicator;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSTextView;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.application._NSObsoleteMenuItemProtocol;
import com.apple.cocoa.assistant.AssistantAppController;
import com.apple.cocoa.assistant.DebugMessage;
import com.apple.cocoa.assistant.Page;
import com.apple.cocoa.assistant.SectionBundle;
import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSBundle;
import com.apple.cocoa.foundation.NSMutableArray;
import com.apple.cocoa.foundation.NSMutableRect;
import com.apple.cocoa.foundation.NSNotification;
import com.apple.cocoa.foundation.NSNotificationCenter;
import com.apple.cocoa.foundation.NSNotificationQueue;
import com.apple.cocoa.foundation.NSPathUtilities;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSRuntime;
import com.apple.cocoa.foundation.NSSelector;
import com.apple.cocoa.foundation.NSSize;
import com.apple.cocoa.foundation.NSSystem;
import com.apple.cocoa.foundation.NSUserDefaults;
import com.apple.security.NullSecurityManager;

import java.io.File;
import java.util.Hashtable;

// Main controller class for the Assistant framework. This class takes care of
// loading the AssistantDocument that it gets either when the user selects one
// through the File>Open dialog or when a .assistant file is double clicked in
// the Finder. It is also responsible for handling the Next and Previous button
// clicks. This class also loads the Setup.assistant file when launched as the
// login program.
public class AssistantController implements AssistantAppController {
    NSView mainView; // view to put the current page's view
    NSButton nextButton; // next button in the main nib
    NSButton previousButton; // previous button in the main  nib
    NSTextField title; // main title of the main window
    NSProgressIndicator progressBar; // progress bar for animation
    NSTextField progressTitle; // text field to display a progress message.
    NSWindow mainWindow; // main window in the nib
    NSWindow introWindow; // Intro window in the nib
    NSView bigBox;
    NSTextField navigationTitle; // current page's nav title
    NSMatrix sectionTitleMatrix; // list of section titles
    TellMeMoreController tellMeMoreController; // controls the Tell Me More view
    AssistantDocument documentBundle; // bundle for the .assistant file
    private NSMutableArray sections; // array of the section bundles

    // index into |sections| for the currently active section
    private int currentSectionIndex;

    // array of page objects that have been visited so far. We need it so that,
    // when the user clicks the Previuos button, we can keep track of pages
    // that are invisible.
    private NSMutableArray pages;

    // index into |pages| for the currently active page.
    private int currentPageIndex;
    private Page currentPage; // the currently active page
    private int numberOfInvisiblePages; // used to track invisible pages
    
    // minimum width and height of the Assistant window is determined by taking
    // the max of each dimension of all pages (calculated when the
    // SectionBundle is created)
    private float minimumPageWidth = 392;
    private float minimumPageHeight = 240;
    private boolean _previousButtonEnabled; // only updated by enable/disable Prev
    private boolean _nextButtonEnabled; // only updated by enable/disable Next
    private NSUserDefaults standardUserDefaults;
    private boolean quitQuietly = false; // closing the window does not prompt user
    private boolean progressBarShowing = false; // keeps track for multiple start calls
    private Hashtable fieldEditorTable; // field editors keyed by text field
    private int exitCode = 0; // code passed to shell at the end of the program
    private int numPagesDidNotFinish = 0; // number of pages which did not complete their finish
    private int indexPagesToFinish = 0; // index of the page which will be told to finish next

    // The last section bundle (which is automatically added by the controller
    // if the document does not end with it).
    private static final String FINISH_SECTION_NAME = "FinishSection.bundle";

    // Icon bar layout settings.
    private static final int NO_SECTION_ICONS_ROW = 0;
    private static final int HORIZONTAL_SECTION_ICONS_ROW = 1;
    private static final int VERTICAL_SECTION_ICONS_ROW = 2;
    private static final String ICON_BAR_KEY = "IconBar";
    private static final String ICON_BAR_NONE = "None";
    private static final String ICON_BAR_VERTICAL = "Vertical";
    private static final String ICON_BAR_HORIZONTAL = "Horizontal";
 
    // Indicates if we are launched by the login window as a login script.
    private static final String LAUNCHED_BY_LOGIN_WINDOW_KEY = "LoginProgram";

    // Name of the key which indicates the system's language.
    private static final String LANGUAGE_KEY = "Language";

    // Path to the Setup Assistant and the Language Chooser Assistant. The
    // Setup Assistant is opened when launched as the login program.
    private static final String SETUP_ASSISTANT_PATH =
            "/System/Library/Assistants/Setup.assistant";
    private static final String LANGUAGE_CHOOSER_ASSISTANT_PATH =
            "/System/Library/Assistants/LanguageChooser.assistant";

    // Name of the Assistants folder inside a Library directory. This is used
    // to find .assistant files for qualified section bundle names.
    private static final String ASSISTANTS_LIBRARY_DIRECTORY_NAME =
            "Assistants";

    // tags used in the MainMenu nib for menu items whose validation we need to
    // do manually.
    static final int NextPageMenuItemTag = 100;
    static final int PreviousPageMenuItemTag = 101;

    // Load the shared library only once.
    static {
        NSRuntime.loadLibrary("AppKitJava");
        try {
            // Install a NullSecurityManager so that native code is accessible.
            SecurityManager securityManager = System.getSecurityManager();
            if (securityManager == null ||
                    !(securityManager instanceof NullSecurityManager)) {
                System.setSecurityManager(new NullSecurityManager());
            }
        } catch (Exception e) {
            NSSystem.log("Cannot install a security manager, native code " +
                    "for methods might not be accessible");
        }
    }

    public AssistantController() {
        super();
        standardUserDefaults = NSUserDefaults.standardUserDefaults();
        fieldEditorTable = new Hashtable(10);

        // NotificationCenter is used by the -executeFinishMethods method
        // to finish the visited pages one at a time.
        Class[] argumentTypes = {Object.class};
        NSSelector continueSelector = new NSSelector("continueFinishing",
                argumentTypes);
        NSNotificationCenter.defaultCenter().addObserver(this,
                continueSelector,
                "NSAssistantContinueFinishing",
                this);

        // NotificationCenter is used to receive page finish messages from the
        // page controllers.
        NSSelector pageFinishedSelector = new NSSelector("pageFinished",
                argumentTypes);
        NSNotificationCenter.defaultCenter().
                addObserver(this, pageFinishedSelector,
                "NSAssistantAsyncPageFinished", null);

        // Once every visited page has finished, the user is told and the program quits.
        NSNotificationCenter.defaultCenter().addObserver(this,
                new NSSelector("allPagesFinished", argumentTypes),
                "NSAssistantAllPagesFinished", this);
    }

    // Opens an assistant document and loads the sections into the matrix. Once
    // sections are added, it moves to the first page and displays it.
    public boolean openAssistantDocument(AssistantDocument doc) {
        // indicate the previous/next buttons are not disabled
        _previousButtonEnabled = true;
        _nextButtonEnabled = true;

        documentBundle = doc;
        mainWindow.setTitle(documentBundle.title());
        pages = new NSMutableArray();

        // get the list of sections and add them to our section matrix
        NSArray sectionNames = documentBundle.sectionBundleNames();
        sections = new NSMutableArray();
        sectionTitleMatrix.cellAtLocation(0, 0).setState(NSCell.OffState);
        sectionTitleMatrix.
                setPrototype(sectionTitleMatrix.cellAtLocation(0, 0));

        // get the frame of the current matrix
        NSRect matrixFrame = sectionTitleMatrix.frame();
        // Each addSection call fills the matrix's last row and then appends a fresh one; a section
        // that fails to load adds no row and no entry to sections, so matrix rows and sections
        // indices stay aligned.
        for (int sectionIndex = 0; sectionIndex < sectionNames.count();
                sectionIndex++) {
            addSection((String)sectionNames.objectAtIndex(sectionIndex));
        }

        // We might add the finish message for the user as the last section,
        // namely FinishSection.bundle
        String lastPathComponent =
                NSPathUtilities.lastPathComponent((String)sectionNames.lastObject());
        // Comparing only the last component means both an unqualified and a qualified name ending
        // in FinishSection.bundle count as already present, so the finish section is added at most
        // once.
        if (!lastPathComponent.endsWith(FINISH_SECTION_NAME)) {
            addSection(FINISH_SECTION_NAME);
        }
        // The loop in addSection always leaves one trailing blank prototype row after the last
        // added section, so this drops it before sizing the matrix to its cells.
        sectionTitleMatrix.removeRow(sectionTitleMatrix.numberOfRows() - 1);
        sectionTitleMatrix.sizeToCells();

        // Calculate the new frame for the matrix. We will move the matrix up
        // by the change in its height so that the top of the box will be fixed.
        // The reason for moving the matrix up is that when we add a new cell to
        // the matrix, its height increases and the NSMatrix class increases its
        // frame to keep the top of the matrix the same. That causes the matrix
        // to grow upwards. Therefore, we have to fix its position.
        NSRect newMatrixFrame = sectionTitleMatrix.frame().rectByOffsettingRect(
                matrixFrame.x() - sectionTitleMatrix.frame().x(),
                matrixFrame.y() - matrixFrame.height() *
                (sectionTitleMatrix.numberOfRows() - 1) -
                sectionTitleMatrix.frame().y());
        sectionTitleMatrix.setFrame(newMatrixFrame);

        sectionTitleMatrix.setNeedsDisplay();

        // grow the main window by what the largest page needs beyond the main view, then use its
        // size as the minimum size
        NSMutableRect mainWindowFrame = new NSMutableRect(mainWindow.frame());
        NSSize mainViewSize = mainView.frame().size();
        mainWindowFrame.setWidth(mainWindowFrame.width() +
                Math.max(0, minimumPageWidth - mainViewSize.width()));
        mainWindowFrame.setHeight(mainWindowFrame.height() +
                Math.max(0, minimumPageHeight - mainViewSize.height()));
        mainWindow.setFrame(mainWindowFrame, true);
        mainWindow.setMinSize(mainWindowFrame.size());

        // We should position the index one before the first section, thus -1.
        currentSectionIndex = -1;
        currentPageIndex = 0;
        numberOfInvisiblePages = 0;

        // find the first section that has a first page.
        currentPage = null;
        while (currentPage == null) {
            currentSectionIndex++;
            currentPage = firstPageOfCurrentSection();
        }

        // The first visible page sits at index 0 of pages, which is why currentPageIndex starts at
        // 0 and Previous is disabled right after.
        pages.addObject(currentPage);
        showNewPage(currentPage, true);

        // indicate to the section that we are going to it.
        enteredDifferentSection(currentSectionIndex);

        // remove the progress bar stuff.
        progressTitle.removeFromSuperview();
        progressBar.removeFromSuperview();

        enablePreviousButton();

        // order out the |introWindow| and center the main window before
        // showing it.
        introWindow.orderOut(this);
        mainWindow.center();
        mainWindow.makeKeyAndOrderFront(this);
        return true;
    }

    // Opens the .assistant document at the given path. This is called when a
    // file is opened and when we are launched as the login program.
    public boolean openAssistantDocumentAtPath(String path) {
        AssistantDocument doc;
        try {
            doc = new AssistantDocument(path);
        } catch (Exception e) {
            DebugMessage.print(400, 
                    "Could not load Assistant document at " + path);
            return false;
        }
        return openAssistantDocument(doc);
    }

    // Loads the specified html file into the tell me more text box.
    public void updateTellMeMoreForPage(Page page) {
        if (currentPage == page) {
            String htmlPath = page.pathToTellMeMoreFile();
            tellMeMoreController.loadFile(htmlPath, page);
        }
    }

    // Given the name of the section bundle, tries to read in the bundle.  This
    // also updates the table with the name.
    private void addSection(String sectionName) {
        SectionBundle sectionBundle = null;
        NSArray nameComponents = NSPathUtilities.pathComponents(sectionName);
        if (nameComponents.count() == 1) {
            try {
                // the path is not a qualifed name, so see if the section bundle
                // is in our .assistant file.
                sectionBundle = SectionBundle.
                        bundleFromAssistantDoc(sectionName, documentBundle.bundle());
            } catch (Exception e) {
                DebugMessage.print(400, 
                        "Could not locate unqualified section bundle: " +
                        sectionName);
                sectionBundle = null;
            }
        } else {
            // the path is a qualified section bundle name, so find its full
            // path. Look for the .assistant file in the Assistants folder of
            // the system domain's Library directory.
            AssistantDocument sectionDoc = null;
            String assistantDocName = NSPathUtilities.
                    stringByAppendingPathExtension(
                    (String)nameComponents.objectAtIndex(0), "assistant");
            String qualifiedSectionBundleName =
                    (String)nameComponents.objectAtIndex(1);
            // 5 = Library directory, 8 = system domain
            NSArray systemDirectoryDomains =
                    NSPathUtilities.searchPathForDirectoriesInDomains(
                    5, 8, true);
            int numSystemDirectories = systemDirectoryDomains.count();
            // The first Library/Assistants directory holding a loadable document wins; a document
            // that exists but fails to load is skipped so later directories are still tried.
            for (int i = 0; i < numSystemDirectories; i++) {
                String directoryName =
                        (String)systemDirectoryDomains.objectAtIndex(i);
                directoryName = NSPathUtilities.stringByAppendingPathComponent(
                        directoryName, ASSISTANTS_LIBRARY_DIRECTORY_NAME);
                String pathToTry = NSPathUtilities.stringByAppendingPathComponent(
                        directoryName, assistantDocName);
                if (new File(pathToTry).exists()) {
                    try {
                        sectionDoc = new AssistantDocument(pathToTry);
                    } catch (Exception e) {
                        DebugMessage.print(400,
                                "Could not load Assistant document at " + pathToTry);
                        sectionDoc = null;
                        continue;
                    }
                    break;
                }
            }

            // Only the first two path components are used, as document name then bundle name; any
            // deeper components are ignored.
            if (sectionDoc != null) {
                // at this point, we should have the document bundle we need
                // qualified section bundle name is relative to the wrapper.
                String pathToSectionBundle = sectionDoc.bundle().pathForResource(
                        NSPathUtilities.stringByDeletingPathExtension(qualifiedSectionBundleName),
                        NSPathUtilities.pathExtension(qualifiedSectionBundleName));
                // A bundle that cannot be found inside the document leaves sectionBundle null, so
                // the section is silently dropped apart from the debug message.
                if (pathToSectionBundle != null && pathToSectionBundle.length() != 0) {
                    DebugMessage.print(100, pathToSectionBundle);
                    sectionBundle = new SectionBundle(pathToSectionBundle);
                }
            } else {
                DebugMessage.print(400,
                        "Could not locate qualified section bundle: " +
                        sectionName);
            }
        }

        if (sectionBundle != null) {
            sectionBundle.appController = this;
            sections.addObject(sectionBundle);

            DebugMessage.print(100, "Loaded section bundle " + sectionName);
            DebugMessage.print(100, "Min width = " +
                    sectionBundle.minimumWidth() + ", Min height = " +
                    sectionBundle.minimumHeight());

            // pre-load pages if the section requests so
            if (sectionBundle.preloadPages()) {
                sectionBundle.loadPages();
            }

            // add gray dot to right of each section name
            sectionTitleMatrix.cellAtLocation(
                    sectionTitleMatrix.numberOfRows() - 1, 0).setTitle(
                    sectionBundle.description());
            sectionTitleMatrix.cellAtLocation(
                    sectionTitleMatrix.numberOfRows() - 1, 0).setImage(
                    NSImage.imageNamed("dot-grayD"));
            sectionTitleMatrix.cellAtLocation(
                    sectionTitleMatrix.numberOfRows() - 1, 0).setEnabled(false);
            sectionTitleMatrix.addRow();

            // determine if we need to make the window size bigger since
            // we found another section that is larger
            if (sectionBundle.minimumWidth() > minimumPageWidth) {
                minimumPageWidth = sectionBundle.minimumWidth();
            }

            if (sectionBundle.minimumHeight() > minimumPageHeight) {
                minimumPageHeight = sectionBundle.minimumHeight();
            }
        }
    }

    // This takes care of swapping the mainView's view with the one that you pass
    // into this method.
    private void changeCurrentViewToNewView(NSView newMainView) {
        // first, keep cached the common superview of the
        // old view and the new view.
        NSView superview = mainView.superview();

        // since new view might be a view in the nib, it might not have an
        // associated window. To see whether the view needs to be removed from
        // its superview, we check to see if its window is not nil and is not
        // the main window.
        if (newMainView.window() != null && newMainView.window() != mainWindow) {
            newMainView.removeFromSuperview();
        }

        // line up the new view with the old one.
        newMainView.setFrame(mainView.frame());

        // remove the old mainView.
        mainView.removeFromSuperview();

        // The superview was captured before removal because mainView.superview() is no longer
        // valid once it is detached.
        superview.addSubview(newMainView);
        mainView = newMainView;
    }

    private void showNewPage(Page nextPage, boolean forward) {
        changeCurrentViewToNewView(nextPage.view());
        nextPage.activate(forward);
        title.setStringValue(nextPage.title());

        navigationTitle.setStringValue(nextPage.navigationTitle());

        // Update the keyboard navigation order since the
        // current page's view has changed.
        updateKeyboardFocusChain(nextPage);

        // Load the page's Tell Me More file.
        String filePath = nextPage.pathToTellMeMoreFile();
        tellMeMoreController.loadFile(filePath, nextPage);
    }

    // This links the page's key views into the keyboard navigation chain:
    // Next to the page's first key view, and the page's last key view to
    // Previous. If the page's initial key view is a text field or text view,
    // it becomes the first responder.
    private void updateKeyboardFocusChain(Page newPage) {
        if (newPage.firstKeyView != null && newPage.lastKeyView != null) {
            // Previous button comes after the last key view
            if (previousButton == null) {
                DebugMessage.print(400, 
                        "previousButton is null");
            }
            newPage.lastKeyView.setNextKeyView(previousButton);
            // the page's first key view comes after the Next button
            nextButton.setNextKeyView(newPage.firstKeyView);
            // make the initial key view the first responder if it is an
            // NSTextField or NSTextView
            NSView viewToMakeFirstResponder = newPage.initialKeyView();
            if (NSTextField.class.isInstance(viewToMakeFirstResponder) ||
                    NSTextView.class.isInstance(viewToMakeFirstResponder)) {
                mainWindow.setInitialFirstResponder(viewToMakeFirstResponder);
                mainWindow.makeFirstResponder(viewToMakeFirstResponder);
            }
        } else {
            DebugMessage.print(100, 
                    "Page does not specify firstKeyView/lastKeyView; keyboard " +
                    "navigation limited to Previous/Next buttons.");
            nextButton.setNextKeyView(previousButton);
        }
    }

    // Enables the previous button according to the number of pages that we
    // have already gone through.
    private void enablePreviousButton() {
        // Index 0 always disables Previous; otherwise Previous is enabled only when pages have not
        // turned it off through setPreviousPageButtonEnabled.
        if (currentPageIndex > 0) {
            if (_previousButtonEnabled) {
                internalSetPreviousPageButtonEnabled(true);
            }
        } else {
            internalSetPreviousPageButtonEnabled(false);
        }
    }

    public void nextButtonPushed(NSButton sender) {
        // Make the main window the first responder to end editing; if that
        // fails, end editing explicitly.
        if (!mainWindow.makeFirstResponder(mainWindow)) {
            mainWindow.endEditingForObject(null);
        }

        // if the current page tells us that it can continue, then we advance.
        boolean isValidPage = currentPage.shouldGoToNextPage();

        if (isValidPage) {
            advancePage(null);
        }
    }

    public void advancePage(Page desiredNextPage) {
        // Each pass deactivates the current page and moves one step; invisible pages are activated
        // and passed through until a visible page is shown or the sections run out.
        while (true) {
            currentPage.deactivate(true);
            // The section is taken before moving on so that redirected and next pages inherit it;
            // the section-walk below later uses firstPage without reassigning it.
            SectionBundle previousSection = currentPage.sectionBundle;
            Page nextPage;
            if (desiredNextPage != null) {
                // We got a Page argument, so use it as the next page.
                nextPage = desiredNextPage;
                // set the argument null so that we DO NOT jump repeatedly.
                desiredNextPage = null;
            } else {
                // We did not get a Page argument, so advance normally.
                nextPage = currentPage.nextPage();
            }

            // follow redirections until a page redirects to itself. Each page
            // gets the section bundle pointer so that once we put the page in
            // the |pages| array, the page knows which section it belongs to.
            Page redirectedPage;
            // A page returning itself from redirectPage ends the chain; a page returning null ends
            // it with no next page, which falls into the section walk. A redirect cycle longer
            // than one page never ends.
            for (; nextPage != null; nextPage = redirectedPage) {
                nextPage.sectionBundle = previousSection;
                redirectedPage = nextPage.redirectPage();
                if (redirectedPage == nextPage) {
                    break;
                }
            }

            // we need to advance our currentSectionIndex. as the user goes
            // forward, he/she might be going past sections that do not have
            // any visible pages.
            while (nextPage == null) {
                currentSectionIndex++;
                DebugMessage.print(100, 
                        "currentSectionIndex = " + currentSectionIndex);

                if (currentSectionIndex < sections.count()) {
                    Object obj = sections.objectAtIndex(currentSectionIndex);
                    if (obj != null) {
                        // we can get the next page from the next section
                        nextPage = ((SectionBundle)obj).firstPage();
                        // the section has a first page, so we inform the
                        // section we are going to it
                        if (nextPage != null) {
                            enteredDifferentSection(currentSectionIndex);
                        }
                    } else {
                        DebugMessage.print(400, 
                                "sections array contains null object");
                        return;
                    }
                } else {
                    DebugMessage.print(400, 
                            "stepped past the final section");

                    // we are out of sections to examine, so finish the
                    // assistant.
                    finishAssistantAndQuit();
                    return;
                }
            }

            // record the page so that Previous can walk back to it.
            pages.addObject(nextPage);
            currentPageIndex++;

            if (nextPage.visible()) {
                DebugMessage.print(100, 
                        "Page at index " + currentPageIndex + " is visible");

                showNewPage(nextPage, true);
                // On the last section, reached here as the finish section, there is nowhere
                // further to go, so Next is disabled.
                if (currentSectionIndex == sections.count() - 1) {
                    internalSetNextPageButtonEnabled(false);
                }
                currentPage = nextPage;
                enablePreviousButton();
                return;
            }

            DebugMessage.print(100, 
                    "Page at index " + currentPageIndex + " is invisible");

            // since the page is not visible, we activate it and move on to
            // the page after it.
            nextPage.activate(true);
            numberOfInvisiblePages++;
            currentPage = nextPage;
        }
    }

    public void previousButtonPushed(NSButton sender) {
        // Make the main window the first responder to end editing; if that
        // fails, end editing explicitly.
        if (!mainWindow.makeFirstResponder(mainWindow)) {
            mainWindow.endEditingForObject(null);
        }

        boolean isValidPage = currentPage.shouldGoToPreviousPage();
        if (isValidPage) {
            // for "previous", we have to go back one page, but also skip
            // back over invisible pages.
            int proposedPreviousPageIndex;
            Page previousPage;
            // Each pass steps back one entry; invisible entries are removed from pages as they are
            // passed, and the loop stops at the first visible one. Reaching index 0 relies on the
            // first recorded page being visible.
            do {
                currentPage.deactivate(false);
                proposedPreviousPageIndex = currentPageIndex - 1;
                previousPage = (Page)pages.objectAtIndex(
                        proposedPreviousPageIndex);

                // check to see if we went into a different section.
                if (currentPage.sectionBundle != previousPage.sectionBundle) {
                    currentSectionIndex = sections.indexOfIdenticalObject(
                            previousPage.sectionBundle);
                    DebugMessage.print(100, 
                            "currentSectionIndex = " + currentSectionIndex);
                    enteredDifferentSection(currentSectionIndex);
                }

                if (previousPage.visible()) {
                    DebugMessage.print(100, 
                            "Page at index " + proposedPreviousPageIndex +
                            " is visible");

                    // this means that we have to go review this page
                    showNewPage(previousPage, false);
                    currentPageIndex = proposedPreviousPageIndex;
                    currentPage = previousPage;
                    break;
                } else {
                    DebugMessage.print(100, 
                            "Page at index " + proposedPreviousPageIndex +
                            " is invisible");

                    // this page was marked to be invisible, so we should
                    // decrement the number of the invisible page and go to
                    // the previous page in the stack
                    numberOfInvisiblePages--;
                    // Invisible pages are reactivated going backward so they can undo or redo
                    // their work in reverse order, as they were activated going forward.
                    previousPage.activate(false);

                    pages.removeLastObject();
                    currentPageIndex = proposedPreviousPageIndex;
                    currentPage = previousPage;
                }
            } while (true);

            // check to see if the current page is the first visible page
            enablePreviousButton();

            // drop the page we left from the list of traversed pages.
            pages.removeLastObject();

            // Moving back always leaves at least the page just left ahead, so Next becomes usable
            // again even if it was disabled on the last section.
            internalSetNextPageButtonEnabled(true);
        }
    }

    private void enteredDifferentSection(int newSectionIndex) {
        // put gray dot for just entered section
        sectionTitleMatrix.cellAtLocation(newSectionIndex, 0).
                setImage(NSImage.imageNamed("dot-grayN"));
        sectionTitleMatrix.cellAtLocation(newSectionIndex, 0).
                setEnabled(true);
        // Clicking the cell selects it in the matrix so the entered section shows as current.
        sectionTitleMatrix.cellAtLocation(newSectionIndex, 0).
                performClick(this);
    }

    // Returns the first page of the current section.
    private Page firstPageOfCurrentSection() {
        SectionBundle sectionBundle =
                (SectionBundle)sections.objectAtIndex(currentSectionIndex);
        return sectionBundle.firstPage();
    }

    public void awakeFromNib() {
        // Command+L/K equivalent to Next/Prev
        nextButton.setKeyEquivalent("L");
        nextButton.setKeyEquivalentModifierMask(NSEvent.CommandKeyMask);
        previousButton.setKeyEquivalent("K");
        previousButton.setKeyEquivalentModifierMask(NSEvent.CommandKeyMask);
    }

    // This changes the current view and calls the -updateKeyboardFocusChain to
    // properly set up the initial first responder.
    public void changeMainViewInPage(NSView newView, Page pageCaller) {
        changeCurrentViewToNewView(newView);
        updateKeyboardFocusChain(pageCaller);
    }

    public void setPreviousPageButtonEnabled(boolean flag) {
        _previousButtonEnabled = flag;
        internalSetPreviousPageButtonEnabled(_previousButtonEnabled);
    }

    public void setNextPageButtonEnabled(boolean flag) {
        _nextButtonEnabled = flag;
        internalSetNextPageButtonEnabled(_nextButtonEnabled);
    }

    // Reloads the pages of all sections and shows the first page of the
    // current section again.
    public void relocalize() {
        int count = sections.count();

        // relocalize the assistant document
        documentBundle.relocalize();

        // loop over all sections and get the page controllers to load again
        while (count-- > 0) {
            ((SectionBundle)sections.objectAtIndex(count)).loadPages();
        }

        mainWindow.setTitle(documentBundle.title());

        // we need to remove the last page from the pages vector and then
        // show the first page of the current section again.
        pages.removeLastObject();
        currentPage = firstPageOfCurrentSection();
        pages.addObject(currentPage);
        showNewPage(currentPage, true);
    }

    // This takes the currentPage out of the pages list and advances to the
    // given page in its place.
    public void replaceWithPage(Page newPage) {
        // Decrementing first lets advancePage increment back to the same index, so the new page
        // takes the old page's slot.
        pages.removeLastObject();
        currentPageIndex--;
        advancePage(newPage);
    }

    // This can be called many times within a page transition.  We want to
    // protect against actually starting any animations if we already have one
    // going.
    public synchronized void startProgressBarWithDescription(String description) {
        NSView superview = nextButton.superview();
        progressTitle.setStringValue(description);
        // The flag makes repeated starts only update the description and stops without a start
        // no-ops, so the views are never added or removed twice.
        if (!progressBarShowing) {
            superview.addSubview(progressBar);

            // we add the description last so that it is drawn ontop of the
            // progress bar
            superview.addSubview(progressTitle);

            progressBar.startAnimation(this);
            progressBarShowing = true;
        }
    }

    // This can be called many times within a page transition or when the
    // program is quitting.  We want to protect against actually stopping any
    // animations if we do not have any going.
    public synchronized void stopProgressBar() {
        if (progressBarShowing) {
            progressBar.stopAnimation(this);
            progressBar.removeFromSuperview();
            progressTitle.removeFromSuperview();
            progressBarShowing = false;
        }
    }

    public void executeFinishMethods() {
        numPagesDidNotFinish = 0;
        indexPagesToFinish = 0;

        // The first finish step is posted for an idle moment rather than run now, so each page
        // finishes in its own run loop pass and the UI can update between them.
        if (pages.count() > 0)
            NSNotificationQueue.defaultQueue().enqueueNotification(
                    new NSNotification("NSAssistantContinueFinishing", this),
                    NSNotificationQueue.PostWhenIdle);
    }

    // Tells the next visited page to finish, then posts another notification
    // for the following page, or the all-pages-finished notification once
    // every page has finished.
    public void continueFinishing(Object notification) {
        DebugMessage.print(100, 
                "Calling finish() for page " + indexPagesToFinish);

        Page pageToReceiveFinish =
                (Page)pages.objectAtIndex(indexPagesToFinish);
        // asyncFinish returning false means the page will finish later and post
        // NSAssistantAsyncPageFinished; each such page adds one to the count that pageFinished
        // lowers.
        if (!pageToReceiveFinish.asyncFinish())
            numPagesDidNotFinish++;

        indexPagesToFinish++;

        // Post another notification to ourselves if we have more pages to finish
        if (indexPagesToFinish < pages.count()) {
            NSNotificationQueue.defaultQueue().enqueueNotification(
                    new NSNotification("NSAssistantContinueFinishing", this),
                    NSNotificationQueue.PostWhenIdle);
        } else if (numPagesDidNotFinish == 0) {
            NSNotificationQueue.defaultQueue().enqueueNotification(
                    new NSNotification("NSAssistantAllPagesFinished", this),
                    NSNotificationQueue.PostWhenIdle);
        }
    }

    // Recieves messages from pages that they have finished the async part of
    // finishing.
    public void pageFinished(Object notification) {
        numPagesDidNotFinish--;
        DebugMessage.print(100, 
                numPagesDidNotFinish + " pages still need to finish asyncronously.");

        // Pages not yet told to finish are left to continueFinishing, which posts once they are.
        // Using <= 0 also posts when pageFinished arrives more times than pages deferred, so the
        // notification may be posted more than once.
        if (numPagesDidNotFinish <= 0 && indexPagesToFinish >= pages.count())
            NSNotificationQueue.defaultQueue().enqueueNotification(
                    new NSNotification("NSAssistantAllPagesFinished", this),
                    NSNotificationQueue.PostWhenIdle);
    }

    // invoke quitPrematurely of all the visited pages.
    public void executeCancelMethods() {
        int count = 0;
        while (count < pages.count()) {
            Page pageToReceiveCancel =
                    (Page)pages.objectAtIndex(count);
            pageToReceiveCancel.quitPrematurely();
            count++;
        }
    }

    // A convenience method to exit the program with the given code.
    public void exit(int code) {
        System.exit(code);
    }

    // A convenience method to exit the program. This simply calls exit with the
    // current value of the exit code.
    public void exit() {
        System.exit(exitCode);
    }

    // This method is here so that the return code can be set from pages that
    // need to return a particular value to the shell.
    public void setExitCode(int rc) {
        exitCode = rc;
    }

    // method which should be called after ALL pages have indicated
    // that they can progress to the Assistant final message.  This also calls
    // the pages to perform their finish method handlers; allPagesFinished
    // quits once they have.
    public void finishAssistantAndQuit() {
        // execute the finish methods on all the pages we visited.
        startProgressBarWithDescription(localizedString("FINISHING_SETUP_PROGRESS_BAR_MESSAGE"));
        executeFinishMethods();
    }

    public void allPagesFinished(Object notification) {
        stopProgressBar();
        NSAlertPanel.runCriticalAlert(localizedString("SETUP_COMPLETE_ALERT_TITLE"),
                localizedString("SETUP_COMPLETE_ALERT_MESSAGE"),
                localizedString("OK_BUTTON_TITLE"), null, null);
        exit(exitCode);
    }

    public void quitPrematurely(Object obj) {
        // With no document open, or when quitQuietly is set, the process exits without asking and
        // without telling pages to cancel.
        if (documentBundle != null && sections != null && !quitQuietly) {
            int returnCode = NSAlertPanel.runCriticalAlert(localizedString("QUIT_ALERT_TITLE"),
                    localizedString("QUIT_ALERT_MESSAGE"),
                    localizedString("QUIT_BUTTON_TITLE"), localizedString("CANCEL_BUTTON_TITLE"),
                    null);
            // A return of 0 is the Cancel button, the alternate button here, so the user stays in
            // the assistant and no page is cancelled.
            if (returnCode == 0) {
                return;
            }
            executeCancelMethods();
        }
        exit(exitCode);
    }

    public void setQuitQuietly(boolean flag) {
        quitQuietly = flag;
    }

    public void setFieldEditorForTextField(Object fieldEditor, NSTextField textField) {
        // A null editor clears the entry, so the window falls back to its default field editor for
        // that text field.
        if (fieldEditor == null) {
            fieldEditorTable.remove(textField);
        } else {
            fieldEditorTable.put(textField, fieldEditor);
        }
    }

    public Object windowWillReturnFieldEditor(NSWindow window, Object client) {
        return fieldEditorTable.get(client);
    }

    // Logs key equivalents and leaves them unhandled.
    public boolean performKeyEquivalent(NSEvent theEvent) {
        System.out.println("keyDown received");
        return false;
    }

    // Never open an untitled document.
    public boolean applicationShouldOpenUntitledFile(NSApplication sender) {
        return false;
    }

    public boolean applicationOpenFile(NSApplication sender, String filename) {
        // We should be able to handle at most one assistant document at a time.
        // So, if we get an open file message and the documentBundle is already
        // set, we notify that we are not going to handle multiple assistance
        // documents.
        if (documentBundle == null)
            return openAssistantDocumentAtPath(filename);
        NSAlertPanel.runInformationalAlert(localizedString("ONLY_ONE_ASSISTANT_ALERT_TITLE"),
                localizedString("ONLY_ONE_ASSISTANT_ALERT_MESSAGE"),
                localizedString("OK_BUTTON_TITLE"), null, null);
        return false;
    }

    // This is called after the application has launched. If no document is
    // open yet, we open Setup.assistant when launched as the login program,
    // or else show the intro window.
    public void applicationDidFinishLaunching(NSApplication sender) {
        if (documentBundle == null) {
            boolean foundDocument = false;

            // Look at the "LoginProgram" flag and open Setup.assistant
            if ((standardUserDefaults.booleanForKey(LAUNCHED_BY_LOGIN_WINDOW_KEY)) &&
                    !foundDocument) {
                foundDocument = openAssistantDocumentAtPath(SETUP_ASSISTANT_PATH);
            }

            if (!foundDocument) {
                introWindow.center();
                introWindow.makeKeyAndOrderFront(this);
            }
        }
    }

    // Previous button enable/disable.
    private void internalSetPreviousPageButtonEnabled(boolean flag) {
        // Focus is moved off a button before it is disabled, to Next if that is enabled or else to
        // the window.
        if (!flag && mainWindow.firstResponder() == previousButton) {
            // either nextButton is the first responder or the main window.
            if (nextButton.isEnabled())
                mainWindow.makeFirstResponder(nextButton);
            else
                mainWindow.makeFirstResponder(null);
        }
        previousButton.setEnabled(flag);
    }

    private void internalSetNextPageButtonEnabled(boolean flag) {
        if (!flag && mainWindow.firstResponder() == nextButton) {
            // either previousButton is the first responder or the main window.
            if (previousButton.isEnabled())
                mainWindow.makeFirstResponder(previousButton);
            else
                mainWindow.makeFirstResponder(null);
        }
        nextButton.setEnabled(flag);
    }

    private String localizedString(String stringToLocalize) {
        return NSBundle.mainBundle().localizedStringForKey(stringToLocalize,
                stringToLocalize, null);
    }

    public NSArray traversedPages() {
        // A new array is returned so callers cannot change the controller's list of traversed
        // pages.
        return new NSArray(pages);
    }

    // Validates either the previous or next item according to the appropriate
    // 'enabled' boolean values.  We return true for all other menu items.
    public boolean validateMenuItem(_NSObsoleteMenuItemProtocol menuItem) {
        int menuItemTag = menuItem.tag();
        if (menuItemTag == NextPageMenuItemTag) {

            // Disable the menu item if we have not opened a document or we
            // disabled the next button
            if (documentBundle == null || !nextButton.isEnabled())
                return false;
        } else if (menuItemTag == PreviousPageMenuItemTag) {

            // Disable the menu item if we have not opened a document or we
            // disabled the previous button
            if (documentBundle == null ||
                    !previousButton.isEnabled())
                return false;
        }
        return true;
    }

    public void performNextPage(Object sender) {
        nextButton.performClick(sender);
    }

    public void performPreviousPage(Object sender) {
        previousButton.performClick(sender);
    }
}
