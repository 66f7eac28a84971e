/*
 * An NSView that draws a horizontal row of section icons, each centred vertically. The icon at
 * currentSection is drawn as it is; every other icon is first composited with the whitewash image
 * in an offscreen image and then drawn. Icons are cloned when added and resized only if
 * resizeIcons says so. Nothing is drawn until setVisibleIcons(true). nextSection and
 * previousSection move the index by one and only log when it leaves range. Subclasses override
 * initIconSize, resizeIcons, initImages and drawIcons.
 */
import com.apple.cocoa.application.NSBezierPath;
import com.apple.cocoa.application.NSImage;
import com.apple.cocoa.application.NSView;
import com.apple.cocoa.assistant.DebugMessage;
import com.apple.cocoa.foundation.NSMutableArray;
import com.apple.cocoa.foundation.NSMutablePoint;
import com.apple.cocoa.foundation.NSPoint;
import com.apple.cocoa.foundation.NSRect;
import com.apple.cocoa.foundation.NSSize;

/*
* NSView subclass. Draws a row of bitmaps with optional arrows between
* them. The currently -selected icon is not whitened.
*
*/
public class SectionIconList extends NSView {

    /**
     * -1 means no icons yet; the first addSectionIcon sets it to 0.
     */
    protected int                 currentSection = -1;
    protected NSMutableArray      iconImages;
    protected NSImage             whitewash;
    protected NSImage             offscreen;
    protected NSSize              iconSize;
    protected NSPoint             zeroPoint;
    protected float               arrowWidth;
    protected NSImage             arrow;
    protected boolean             useArrow            = false;
    protected boolean             areIconsVisible     = false;


    public SectionIconList(NSRect frameRect)
    {
        super(frameRect);

        if (useArrow) {
            arrow = new NSImage("NSMenuArrow", false);
            arrow.lockFocus();
                whitewash.compositeToPoint(zeroPoint, 8);
            arrow.unlockFocus();
            arrowWidth = arrow.size().width();
        }

        zeroPoint = new NSPoint(0, 0);

        // Must run before initImages, which sizes the whitewash and offscreen images from
        // iconSize.
        initIconSize();
        initImages();
    }

    public void drawRect(NSRect rect)
    {
        super.drawRect(rect);
        if (areIconsVisible)
            drawIcons(rect);
    }

    public void setVisibleIcons(boolean areVisible)
    {
        areIconsVisible = areVisible;
        setNeedsDisplay(true);
    }

    public void addSectionIcon(NSImage newicon)
    {
        try {
            // The clone keeps any resizing from changing the caller's image; if cloning is not
            // supported, the icon is silently not added.
            NSImage    anIcon = (NSImage)newicon.clone();

            if (resizeIcons()) {
                anIcon.setScalesWhenResized(true);
                anIcon.setSize(iconSize);
            }
            iconImages.addObject(anIcon);
            if (currentSection == -1)
                currentSection = 0;
            setNeedsDisplay(true);
        } catch (java.lang.CloneNotSupportedException e) {
        }
    }

    public void nextSection()
    {
        // Not clamped: at iconImages.count() no icon matches, so every icon is drawn whitened.
        currentSection++;
        // assert currentSection < iconImages.count()
        if (currentSection >= iconImages.count())
            DebugMessage.print(300, "SectionIconList:  currentSection >= iconImages.count()");
        setNeedsDisplay(true);
    }

    public void previousSection()
    {
        currentSection--;
        // assert currentSection >= 0
        if (currentSection < 0)
            DebugMessage.print(300, "SectionIconList:  currentSection < 0");
        setNeedsDisplay(true);
    }


    protected void initIconSize()
    {
        iconSize = new NSSize(48, 48);
    }

    protected boolean resizeIcons()
    {
        return false;
    }

    protected void initImages()
    {
	iconImages = new NSMutableArray();
	whitewash = new NSImage(iconSize);
	whitewash.lockFocus();
	    NSBezierPath.fillRect(new NSRect(0, 0, 48, 48));
	whitewash.unlockFocus();

	offscreen = new NSImage(iconSize);
    }

    protected void drawIcons(NSRect rect)
    {
	// Centres vertically; for a bounds height of 80 and a 48-point icon, y is 16.
	float iconY = (bounds().size().height() - iconSize.height()) / 2;
	float arrowY = 0.0f;
	NSMutablePoint pt = new NSMutablePoint(10, iconY);
	NSImage icon;
	int count = iconImages.count();
        int i;

	if (useArrow)
	    arrowY = (bounds().size().height() - arrow.size().height()) / 2;

	for (i=0; i<count; i++) {
	    icon = (NSImage)iconImages.objectAtIndex(i);

	    pt.setY((bounds().size().height() - icon.size().height()) / 2);
	    if (i == currentSection) {
		// Draw without whitewashing.
		icon.compositeToPoint(pt, 2);
	    } else {
		// The offscreen image is sized to each icon so the composite covers exactly that icon.
		offscreen.setSize(icon.size());
		offscreen.lockFocus();
		    icon.compositeToPoint(zeroPoint, 1);
		    whitewash.compositeToPoint(zeroPoint, 8);
		offscreen.unlockFocus();
		offscreen.compositeToPoint(pt, 2);
	    }

	    // Advances by the icon width plus a 12-point gap; starting at x=10, two 48-point icons
	    // land at x=10 and x=70.
	    pt.setX(pt.x() + (icon.size().width() + 12));
	    
	    if (useArrow) {
		// Add an arrow after everything but the last icon.
		if (i < count-1) {
		    pt.setY(arrowY);
		    arrow.compositeToPoint(pt, 2);
		    pt.setX(pt.x() + (arrowWidth + 12));
		    pt.setY(iconY);
		}
	    }
	}
    }
}
