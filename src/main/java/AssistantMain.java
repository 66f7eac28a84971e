/*
 * Builds the interface in code through small helpers: window() makes a titled window at the
 * origin, add() places a view and returns it with its own type, target() and button() set a
 * control's target and a one-argument selector, and menuItem() makes a tagged item. loadMainNib
 * creates the three controllers first, so every window and control can be stored straight into
 * their fields and each controller can be given the others. The controllers are woken only once
 * all outlets, targets and delegates are set, and the main controller is returned.
 */
import com.apple.cocoa.application.NSApplication;
import com.apple.cocoa.application.NSBox;
import com.apple.cocoa.application.NSBrowser;
import com.apple.cocoa.application.NSButton;
import com.apple.cocoa.application.NSCell;
import com.apple.cocoa.application.NSControl;
import com.apple.cocoa.application.NSImageView;
import com.apple.cocoa.application.NSMatrix;
import com.apple.cocoa.application.NSMenu;
import com.apple.cocoa.application.NSMenuItem;
import com.apple.cocoa.application.NSPopUpButton;
import com.apple.cocoa.application.NSProgressIndicator;
import com.apple.cocoa.application.NSScrollView;
import com.apple.cocoa.application.NSTextField;
import com.apple.cocoa.application.NSTextView;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.application.NSWindow;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSelector;

// The start: does the part of the program's main window file. It builds the main window, the
// intro window, the Tell Me More window and the menu, creates the controllers, sets their outlets,
// the controls' targets and actions and the delegates, wakes the controllers and runs the
// application with the program's arguments.
public class AssistantMain {
    private static final int FLOATING_WINDOW_LEVEL = 3;

    public static void main(String[] args) {
        // loadMainNib is handed over as a method reference rather than called here; the tests call
        // it directly to get a joined controller without starting the application.
        NSApplication.main(args, AssistantMain::loadMainNib);
    }

    // Builds and joins everything; returns the main controller.
    static AssistantController loadMainNib() {
        // All three controllers exist before any view, so each field below can be filled as its
        // view is made.
        AssistantController assistant = new AssistantController();
        IntroController intro = new IntroController();
        TellMeMoreController tellMeMore = new TellMeMoreController();

        // the main window: section list, titles, page view, buttons and progress bar
        NSWindow mainWindow = window("", 640, 420);
        mainWindow.setDelegate(assistant);
        NSView content = mainWindow.contentView();
        assistant.mainWindow = mainWindow;
        // The chained assignment gives the main controller and the intro controller the same
        // window object.
        assistant.introWindow = intro.introWindow = window("Assistants", 480, 300);
        // A one-row, one-column matrix that uses a plain NSCell as its cell prototype.
        assistant.sectionTitleMatrix = add(content, new NSMatrix(new NSRect(10, 380, 170, 20),
                0, new NSCell(), 1, 1));
        assistant.bigBox = add(content, new NSBox(new NSRect(190, 50, 440, 360)));
        // title, navigationTitle and mainView sit inside bigBox, so their frames are measured in
        // the box, not in the window.
        assistant.title = add(assistant.bigBox, new NSTextField(new NSRect(10, 320, 420, 30)));
        assistant.navigationTitle = add(assistant.bigBox,
                new NSTextField(new NSRect(10, 290, 420, 20)));
        assistant.mainView = add(assistant.bigBox, new NSView(new NSRect(10, 10, 420, 270)));
        // This button's target is the Tell Me More controller, and its action takes an Object
        // sender, while Go Back and Continue take an NSButton; the parameter type in each selector
        // has to match the target method's parameter for the method to be found.
        tellMeMore.tellMeMoreButton = button(content, "Tell Me More", tellMeMore,
                "showTellMeMoreWindow", Object.class);
        assistant.previousButton = button(content, "Go Back", assistant, "previousButtonPushed",
                NSButton.class);
        assistant.nextButton = button(content, "Continue", assistant, "nextButtonPushed",
                NSButton.class);
        assistant.progressBar = add(content, new NSProgressIndicator(new NSRect(190, 15, 200, 20)));
        assistant.progressTitle = add(content, new NSTextField(new NSRect(190, 35, 200, 15)));
        assistant.tellMeMoreController = tellMeMore;

        // the intro window: the installed assistants and the chosen one's icon, title and text
        content = intro.introWindow.contentView();
        intro.assistantList = add(content, new NSBrowser(new NSRect(10, 50, 200, 240)));
        intro.assistantList.setDelegate(intro);
        target(intro.assistantList, intro, "selectedNewAssistant");
        intro.assistantIcon = add(content, new NSImageView(new NSRect(220, 230, 48, 48)));
        intro.assistantTitle = add(content, new NSTextField(new NSRect(280, 240, 190, 30)));
        intro.assistantDescription = add(content, new NSTextField(new NSRect(220, 50, 250, 170)));
        intro.launchButton = button(content, "Open", intro, "launchSelectedAssistant",
                Object.class);
        intro.assistantController = assistant;

        // the Tell Me More window: the topics, as a pop-up or a label, and the topic's text
        tellMeMore.tellMeMoreWindow = window("Tell Me More", 360, 300);
        tellMeMore.tellMeMoreWindow.setDelegate(tellMeMore);
        // FLOATING_WINDOW_LEVEL is used only here; assistantWindow, set next, lets the Tell Me
        // More controller reach the main window.
        tellMeMore.tellMeMoreWindow.setLevel(FLOATING_WINDOW_LEVEL);
        tellMeMore.assistantWindow = mainWindow;
        content = tellMeMore.tellMeMoreWindow.contentView();
        // Both boxes get the same frame: one holds a pop-up for several topics, the other a plain
        // field for a single topic, and they share the spot above the text.
        tellMeMore.manyTopicsBox = add(content, new NSBox(new NSRect(10, 260, 340, 30)));
        // false makes it a pop-up list rather than a pull-down menu.
        tellMeMore.aboutPopUp = add(tellMeMore.manyTopicsBox,
                new NSPopUpButton(new NSRect(0, 0, 340, 30), false));
        target(tellMeMore.aboutPopUp, tellMeMore, "aboutPopUpChanged");
        tellMeMore.oneTopicBox = add(content, new NSBox(new NSRect(10, 260, 340, 30)));
        tellMeMore.tellMeMoreOneTopic = add(tellMeMore.oneTopicBox,
                new NSTextField(new NSRect(0, 0, 340, 30)));
        NSScrollView scrollView = add(content, new NSScrollView(new NSRect(10, 10, 340, 240)));
        // The text view is not passed to add(); becoming the scroll view's document view is what
        // places it in the window.
        tellMeMore.tellMeMoreTextView = new NSTextView(new NSRect(0, 0, 340, 240));
        scrollView.setDocumentView(tellMeMore.tellMeMoreTextView);

        // the menu: Next Page, Previous Page and Tell Me More are validated by their targets
        NSMenu menu = new NSMenu("Assistant");
        // Each tag comes from its target's class, so the menu item and the target that validates
        // it use the same constant.
        menu.addItem(menuItem("Next Page",
                AssistantController.NextPageMenuItemTag, assistant, "performNextPage"));
        menu.addItem(menuItem("Previous Page",
                AssistantController.PreviousPageMenuItemTag, assistant, "performPreviousPage"));
        menu.addItem(menuItem("Show Tell Me More",
                TellMeMoreController.TellMeMoreMenuItemTag, tellMeMore, "performTellMeMore"));
        menu.addItem(menuItem("Quit", 0, assistant, "quitPrematurely"));
        NSApplication.sharedApplication().setMainMenu(menu);
        // The main controller is the application's delegate as well as the main window's.
        NSApplication.sharedApplication().setDelegate(assistant);

        // Woken only after every outlet and target above is set, main controller first; waking
        // earlier could find fields that are still null.
        assistant.awakeFromNib();
        intro.awakeFromNib();
        tellMeMore.awakeFromNib();
        return assistant;
    }

    private static NSWindow window(String title, float width, float height) {
        // Every window starts at the origin with the given size; the style, backing and defer
        // arguments are the same for all.
        NSWindow window = new NSWindow(new NSRect(0, 0, width, height), 0, 0, false);
        window.setTitle(title);
        return window;
    }

    /**
     * Generic so the caller gets the view back with its own type and can store it in a typed field
     * in one expression.
     */
    private static <T extends NSView> T add(NSView superview, T view) {
        superview.addSubview(view);
        return view;
    }

    /**
     * Every selector built here takes one Object parameter, the sender.
     */
    private static NSSelector action(String name) {
        return new NSSelector(name, new Class[] {Object.class});
    }

    private static void target(NSControl control, Object target, String action) {
        control.setTarget(target);
        control.setAction(action(action));
    }

    // senderType is the type of the one parameter that the target's action method takes.
    private static NSButton button(NSView superview, String title, Object target, String action,
            Class senderType) {
        NSButton button = add(superview, new NSButton(new NSRect(0, 10, 100, 25)));
        button.setTitle(title);
        button.setTarget(target);
        button.setAction(new NSSelector(action, new Class[] {senderType}));
        return button;
    }

    private static NSMenuItem menuItem(String title, int tag, Object target, String action) {
        // The empty string leaves the item without a key equivalent of its own.
        NSMenuItem item = new NSMenuItem(title, action(action), "");
        item.setTag(tag);
        item.setTarget(target);
        return item;
    }
}
