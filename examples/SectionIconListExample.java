import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.foundation.NSRect;

// Example of the section icon views: a row and a column of two icons, stepped to the next section
// and back, then drawn. Run after the build, from the project's root:
//   java -cp 'target/classes:target/lib/*' examples/SectionIconListExample.java
public class SectionIconListExample {
    public static void main(String[] args) {
        // The row is 300 wide by 80 high and the column 80 by 300, matching the horizontal and the
        // vertical list.
        SectionIconList[] lists = {new SectionIconList(new NSRect(0, 0, 300, 80)),
                new VerticalSectionIconList(new NSRect(0, 0, 80, 300))};
        for (SectionIconList list : lists) {
            list.addSectionIcon(NSImage.imageNamed("dot-grayN"));
            list.addSectionIcon(NSImage.imageNamed("dot-grayD"));
            list.setVisibleIcons(true);
            list.nextSection();
            list.previousSection();
            // bounds() covers the whole view, so all of it is drawn.
            list.drawRect(list.bounds());
            System.out.println(list.getClass().getName() + ": two icons added and drawn");
        }
    }
}
