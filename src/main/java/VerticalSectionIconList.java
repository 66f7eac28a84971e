import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.foundation.NSMutablePoint;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSize;

/*
* subclass of SectionIconList. Draws a vertical column of bitmaps
* with no arrows between them. The currently -selected icon is not
* whitened.
*
*/

public class VerticalSectionIconList extends SectionIconList {
    private static final float		TOP_MARGIN		= 30.0f;
    private static final float		INTER_ICON_GAP		= 10.0f;

    public VerticalSectionIconList(NSRect frameRect)
    {
        super(frameRect);
    }

    protected void initIconSize()
    {
        iconSize = new NSSize(48, 48);
    }
    
    protected boolean resizeIcons()
    {
        return false;
    }
    
    protected void drawIcons(NSRect rect)
    {
	// Start drawing at the top
	NSImage icon = (NSImage)iconImages.objectAtIndex(0);
	// Starts with the first icon's top 30 points below the view's top; there must be at least one
	// icon or this index throws.
	NSMutablePoint pt = new NSMutablePoint(0, bounds().size().height() - icon.size().height() - TOP_MARGIN);
	float width = bounds().width();
        int i;

	for (i=0; i<iconImages.count(); i++) {
	    icon = (NSImage)iconImages.objectAtIndex(i);

	    // Put in center.
	    pt.setX((width - icon.size().width()) / 2);

	    if (i == currentSection) {
		// Draw without whitewashing.
		icon.compositeToPoint(pt, 2);
	    } else {
		// Non-current icons are whitened through the offscreen image, matching the horizontal
		// list.
		offscreen.setSize(icon.size());
		offscreen.lockFocus();
		    icon.compositeToPoint(zeroPoint, 1);
		    whitewash.compositeToPoint(zeroPoint, 8);
		offscreen.unlockFocus();
		offscreen.compositeToPoint(pt, 2);
	    }

	    // Adjust y position for next icon.
	    pt.setY(pt.y() - (icon.size().height() + INTER_ICON_GAP));
	}
    }
}
