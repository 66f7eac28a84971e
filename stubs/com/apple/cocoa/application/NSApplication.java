// Stand-in for the desktop toolkit's class NSApplication and its run loop, on a text screen. The
// arguments' "-Key value" pairs become user defaults before the main nib is loaded; every other
// argument is opened through the delegate's applicationOpenFile, then the delegate's
// applicationDidFinishLaunching is called. Then, until the end of input, it prints the windows on
// screen and the menu, reads a line and acts on it: the title of an enabled control, browser row,
// pop-up item or menu item clicks or chooses it, "Cmd-L" presses the key equivalent L, "Close"
// closes the key window.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSNotificationQueue;
import com.apple.cocoa.foundation.NSSelector;
import com.apple.cocoa.foundation.NSUserDefaults;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class NSApplication {
    private static NSApplication sharedApplication;
    private static final BufferedReader input = new BufferedReader(new InputStreamReader(System.in));
    final ArrayList<NSWindow> windows = new ArrayList<>(); // the key window last
    private Object delegate;
    private NSMenu mainMenu;

    public static NSApplication sharedApplication() {
        if (sharedApplication == null) {
            sharedApplication = new NSApplication();
        }
        return sharedApplication;
    }

    public void setDelegate(Object delegate) {
        this.delegate = delegate;
    }

    public void setMainMenu(NSMenu menu) {
        mainMenu = menu;
    }

    public static void main(String[] arguments, Runnable loadMainNib) {
        ArrayList<String> files = new ArrayList<>();
        for (int i = 0; i < arguments.length; i++) {
            if (arguments[i].startsWith("-") && i + 1 < arguments.length) {
                NSUserDefaults.standardUserDefaults().setObjectForKey(arguments[i + 1],
                        arguments[i++].substring(1));
            } else {
                files.add(arguments[i]);
            }
        }
        loadMainNib.run();
        NSApplication application = sharedApplication();
        for (String file : files) {
            new NSSelector("applicationOpenFile", new Class[] {NSApplication.class, String.class}).
                    invoke(application.delegate, application, file);
        }
        new NSSelector("applicationDidFinishLaunching", new Class[] {NSApplication.class}).
                invoke(application.delegate, application);
        while (true) {
            NSNotificationQueue.defaultQueue().postIdleNotifications();
            StringBuilder out = new StringBuilder();
            for (NSWindow window : application.windowsOnScreen()) {
                window.print(out);
            }
            application.mainMenu.print(out);
            System.out.print(out);
            String line = readLine();
            if (!application.act(line)) {
                System.out.println("Nothing enabled on screen is called \"" + line + "\".");
            }
        }
    }

    private ArrayList<NSWindow> windowsOnScreen() {
        ArrayList<NSWindow> onScreen = new ArrayList<>();
        for (NSWindow window : windows) {
            if (window.visible) {
                onScreen.add(window);
            }
        }
        return onScreen;
    }

    private boolean act(String line) {
        ArrayList<NSWindow> onScreen = windowsOnScreen();
        if (line.equals("Close") && !onScreen.isEmpty()) {
            onScreen.get(onScreen.size() - 1).performClose();
            return true;
        }
        for (NSWindow window : onScreen) {
            if (window.contentView().click(line)) {
                return true;
            }
        }
        return mainMenu.click(line);
    }

    // Waits for a line; the end of input ends the program. Idle notifications are posted by the
    // main loop alone, so a modal alert's wait posts none.
    static String readLine() {
        System.out.print("> ");
        System.out.flush();
        try {
            String line = input.readLine();
            if (line != null) {
                return line.trim();
            }
        } catch (IOException e) {
            System.err.println(e);
        }
        System.exit(0);
        return null;
    }
}
