/*
 * Scans the fixed assistants directory at construction and keeps only entries that end in
 * "assistant" and load as AssistantDocument. It serves these to an NSBrowser as a single column of
 * leaf rows. awakeFromNib runs once the outlets are connected. It either disables the launch
 * button when nothing was found, or selects the first row and fills in the icon, title and
 * description. A browser row number equals the document's index in assistants, which launch and
 * selection handling both rely on.
 */
import com.apple.cocoa.assistant.DebugMessage;
import com.apple.cocoa.foundation.NSMutableArray;
import com.apple.cocoa.foundation.NSPathUtilities;

import java.io.File;

public class IntroController {
    public com.apple.cocoa.application.NSBrowser                assistantList;
    public com.apple.cocoa.application.NSButton                 launchButton;
    public com.apple.cocoa.application.NSWindow                 introWindow;
    public com.apple.cocoa.application.NSImageView              assistantIcon;
    public com.apple.cocoa.application.NSTextField              assistantTitle;
    public com.apple.cocoa.application.NSTextField              assistantDescription;
    public AssistantController    assistantController;

    /**
     * Holds file names at first; the constructor replaces each kept name in place with its
     * AssistantDocument and removes the rest.
     */
    private NSMutableArray           assistants;
    static final String                                 assistantsPath          = "/System/Library/Assistants/";
    static final int                                    MIN_WIDTH               = 300;
    static final int                                    MIN_HEIGHT              = 300;


    static    {
        // Loads the AppKit Java bridge once, before any instance is built.
        com.apple.cocoa.foundation.NSRuntime.loadLibrary("AppKitJava");
    }
    public IntroController()
    {
        File f;
        int    i;

        f     = new File(assistantsPath);
        if (f.isDirectory())
            assistants = new NSMutableArray( f.list());
        else {
            assistants = new NSMutableArray();
            DebugMessage.print(400, "No directory " + assistantsPath);
        }


        i     = assistants.count();
        DebugMessage.print(100, "Number of items is " + i);

        // Walks backwards so that removing index i never shifts indices not yet visited; with
        // three names, i runs 2, 1, 0.
        while (i-- > 0) {
            AssistantDocument    adoc;
            String        possibleAssistant;

            possibleAssistant = (String )assistants.objectAtIndex(i);

            // pathExtension of "Setup.assistant" is "assistant"; equals is case-sensitive, so
            // "Setup.Assistant" is dropped.
            if (! ((NSPathUtilities.pathExtension(possibleAssistant)).equals("assistant")) ) {
                assistants.removeObjectAtIndex(i);
                continue; // not an assistant
            }

            try {
                // if any load throws an error, don't include it in the list of valid assistants
                adoc = new AssistantDocument(assistantsPath + possibleAssistant);
                assistants.replaceObjectAtIndex(i, adoc);
            } catch (Exception e) {
                // A document whose construction throws is removed, so assistants holds only
                // AssistantDocument objects after the loop.
                assistants.removeObjectAtIndex(i);
            }
        }

    }

    public void awakeFromNib()
    {
        if ( assistants.count() == 0)
            launchButton.setEnabled(false);    // no assistants, no button!
        else {
            assistantList.selectRowInColumn(0, 0);
            // Fills the detail fields for the row just selected in code.
            displayInfoForDocument((AssistantDocument)assistants.objectAtIndex(0));
        }
        // The selector name and single Object parameter must match performOpenAssistant exactly.
        assistantList.setDoubleAction(
            new com.apple.cocoa.foundation.NSSelector( "performOpenAssistant",
                new Class[] { Object.class }));
        com.apple.cocoa.foundation.NSSize minSize = new com.apple.cocoa.foundation.NSSize(MIN_WIDTH, MIN_HEIGHT);
        introWindow.setMinSize(minSize);

        introWindow.makeFirstResponder(assistantList);
    }

    public void performOpenAssistant(Object sender)
    {
        // A double-click goes through the launch button's own action, the same path as clicking
        // it.
        launchButton.performClick(sender);
    }

    public void launchSelectedAssistant(Object sender)
    {
        // The selected row in column 0 indexes assistants directly.
        assistantController.openAssistantDocument((AssistantDocument)(assistants.objectAtIndex(assistantList.selectedRowInColumn(0))));
    }

    public void selectedNewAssistant(Object sender)
    {
        displayInfoForDocument((AssistantDocument)(assistants.objectAtIndex(assistantList.selectedRowInColumn(0))));
    }

    private void displayInfoForDocument(AssistantDocument adoc)
    {
        assistantIcon.setImage(adoc.icon());
        assistantTitle.setStringValue(adoc.title());
        assistantDescription.setStringValue(adoc.description());
    }

    /**
     * Only column 0 has rows, one per loaded document.
     */
    public int browserNumberOfRowsInColumn(com.apple.cocoa.application.NSBrowser sender, int column)
    {
        if(column == 0)
            return assistants.count();
        return 0;
    }

    public void browserWillDisplayCell(com.apple.cocoa.application.NSBrowser sender,
                                        Object    cell,
                                        int 		row,
                                        int 		column)
    {
        if(column == 0) {
            com.apple.cocoa.application.NSBrowserCell        c;
            AssistantDocument                                        adoc;

            c = (com.apple.cocoa.application.NSBrowserCell)cell;
            adoc    = (AssistantDocument)assistants.objectAtIndex(row);

            // Marked as a leaf so the browser offers no further column.
            c.setLeaf(true);
            c.setStringValue(adoc.title());
        }
    }
}
