/*
 * Loads a property list array of (title key, file name) pairs and turns each pair into a
 * TellMeMoreTopic resolved against the given page. The topics are kept as an array together with
 * the source path; TellMeMoreController compares that path to skip reloading the same file.
 */
import com.apple.cocoa.assistant.Page;
import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSMutableArray;

/*
* TellMeMore loads a file of the format (* is optional)...
* (
*	(Title(localized), Filename)*
* )
*
*/
public class TellMeMore {
    private com.apple.cocoa.foundation.NSArray         topics;
    private String                                      path;

    public TellMeMore (String tellMeMoreFilename, Page  localizedPage)
      {
        com.apple.cocoa.foundation.NSArray         menuData;
        int                                i;
        int                                count;
        NSMutableArray                      theTopics;

        menuData    = AssistantUtilities.arrayWithContentsOfFile(tellMeMoreFilename);
        count    = menuData.count();
        theTopics = new NSMutableArray();

        for (i = 0; i < count; i++)
            theTopics.addObject(new TellMeMoreTopic( (NSArray)menuData.objectAtIndex(i), localizedPage));

        topics = new NSArray(theTopics);
        path   = tellMeMoreFilename;
      }

    public com.apple.cocoa.foundation.NSArray        topics()        { return topics; }
    public String                                   path()         { return path; }
}
