// Stand-in for the desktop toolkit's class NSAlertPanel: prints the alert and reads the title of
// the button pressed (default 1, alternate 0, other -1).
package com.apple.cocoa.application;

public class NSAlertPanel {
    public static int runCriticalAlert(String title, String message, String defaultButton,
            String alternateButton, String otherButton) {
        return runAlert(title, message, defaultButton, alternateButton, otherButton);
    }

    public static int runInformationalAlert(String title, String message, String defaultButton,
            String alternateButton, String otherButton) {
        return runAlert(title, message, defaultButton, alternateButton, otherButton);
    }

    private static int runAlert(String title, String message, String defaultButton,
            String alternateButton, String otherButton) {
        String[] buttons = {otherButton, alternateButton, defaultButton};
        StringBuilder out = new StringBuilder("** ").append(title).append(" **\n");
        out.append(message).append("\nButtons: ").append(defaultButton);
        for (int i = 1; i >= 0; i--) {
            out.append(buttons[i] == null ? "" : " | " + buttons[i]);
        }
        System.out.println(out);
        // Unlike the toolkit's panel, which waits for a click on one of its buttons, this stub
        // rereads typed lines until one equals a button title.
        while (true) {
            String line = NSApplication.readLine();
            for (int i = 0; i < buttons.length; i++) {
                if (line.equals(buttons[i])) {
                    return i - 1;
                }
            }
        }
    }
}
