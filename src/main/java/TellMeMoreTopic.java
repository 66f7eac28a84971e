/*
 * Builds one topic from a (title key, file name) pair: the title is localized through the page,
 * and the file name is split into base and extension so the page's pathForResource can resolve
 * documentPath.
 */
import com.apple.cocoa.assistant.Page;
import com.apple.cocoa.foundation.NSArray;
import com.apple.cocoa.foundation.NSPathUtilities;

public class TellMeMoreTopic {
    public String    localizedTitle;
    public String    documentPath;

    public TellMeMoreTopic(NSArray topic, Page localizedPage)
    {
        String            fileName;
        
        localizedTitle = localizedPage.localizedString((String)topic.objectAtIndex(0));
        fileName = (String)topic.objectAtIndex(1);
        documentPath = localizedPage.pathForResource(NSPathUtilities.stringByDeletingPathExtension(fileName),
                                                 NSPathUtilities.pathExtension(fileName));
    }
}
