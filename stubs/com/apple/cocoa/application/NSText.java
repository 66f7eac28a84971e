// Stand-in for the desktop toolkit's class NSText: a view of text, read from RTF files with the
// JDK's RTF reader.
package com.apple.cocoa.application;

import com.apple.cocoa.foundation.NSRect;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

public class NSText extends NSView {
    private String string = "";

    public NSText(NSRect frameRect) {
        super(frameRect);
    }

    public void setString(String string) {
        this.string = string;
    }

    // An .rtfd folder holds its text in TXT.rtf.
    public boolean readRTFDFromFile(String path) {
        File file = new File(String.valueOf(path));
        if (file.isDirectory()) {
            file = new File(file, "TXT.rtf");
        }
        try (InputStream in = new FileInputStream(file)) {
            Document document = new DefaultStyledDocument();
            new RTFEditorKit().read(in, document, 0);
            // Only the plain text is kept, trimmed; Cocoa keeps styles and attachments.
            string = document.getText(0, document.getLength()).trim();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    void print(StringBuilder out) {
        for (String line : string.length() == 0 ? new String[0] : string.split("\n")) {
            out.append("  | ").append(line).append('\n');
        }
    }
}
