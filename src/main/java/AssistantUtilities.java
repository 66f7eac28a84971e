/*
 * Reads a whole text file line by line, joins the lines with newlines, parses the text as a
 * property list and casts the result to a dictionary or an array. If the file cannot be opened, a
 * message is printed and an empty collection is returned instead of null.
 */
import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSDictionary;
import com.apple.cocoa.foundation.NSMutableDictionary;
import com.apple.cocoa.foundation.NSPropertyListSerialization;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;

/*
* Loaders for Assistant files
*/
public class AssistantUtilities {
    public native static void iaFileToDictionary1(String filename, NSMutableDictionary dict);
    public native static NSDictionary iaFileToDictionary2(String filename);

    public static NSDictionary dictionaryWithContentsOfFile(String filename)
    {
        BufferedReader in;
        String    str = new String();

        try {
            in = new BufferedReader(new FileReader(filename));
        } catch (FileNotFoundException e) {
            System.out.println("File " + filename + " not found.");
            // Callers get an empty dictionary they can query directly rather than a null.
            return new NSDictionary();
        }

        String s;
        try {
            while ((s = in.readLine()) != null) {
                // readLine strips line terminators; adding "\n" back keeps the text's line
                // structure for the parser.
                str = str + s +"\n";
            }
            in.close();
        } catch (IOException f) {
        }
        // Throws ClassCastException if the file's top-level object is not a dictionary.
        return (NSDictionary )NSPropertyListSerialization.propertyListFromString(str);
    }

    public static NSArray arrayWithContentsOfFile(String filename)
    {
        BufferedReader in;
        String    str = new String();

        try {
            in = new BufferedReader(new FileReader(filename));
        } catch (FileNotFoundException e) {
            System.out.println("File " + filename + " not found.");
            // TellMeMore calls count() on the result straight away, so an empty array is returned
            // here rather than null.
            return new NSArray();
        }

        String s;
        try {
            while ((s = in.readLine()) != null) {
                str = str + s +"\n";
            }
            in.close();
        } catch (IOException f) {
        }
        return (NSArray )NSPropertyListSerialization.propertyListFromString(str);
    }
}
