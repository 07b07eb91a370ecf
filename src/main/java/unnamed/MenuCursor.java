package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** This class is used to draw the cursors on the main menu form. */
public final class MenuCursor
{
	/** The drawing routine of the cursor. */
	final void drawAll(GraphicsContext context)
	{
		// Buttons use indices 1..4, so each array needs at least 5 entries and slot 0 is never
		// drawn.
		this.drawItem(context, 1);
		this.drawItem(context, 2);
        this.drawItem(context, 3);
		this.drawItem(context, 4);
    }

	/**
	 * The cursor GFX
	 */
    private Image image;
    
    /**
     * Draws one cursor.
     */
    private void drawItem(GraphicsContext context, int which) {
     	// srcXs picks a size-by-size square from the cursor image.
     	context.drawRegion(image, srcXs[which], 0, size, size, 0, posXs[which], posYs[which], Graphics.TOP | Graphics.LEFT);
    }

	private int[] srcXs;
    int size, offset, step;
	int[] posXs, posYs;
    
    /**
     * The hit test of the cursor
     */
    public final int hitTest(int x, int y) {
    	// Returns the negated index of the first button hit, checked in order 1..4, or 0 for none.
    	if (hitButton(x, y, 1)) return -1;
    	if (hitButton(x, y, 2)) return -2;
    	if (hitButton(x, y, 3)) return -3;
    	if (hitButton(x, y, 4)) return -4;
    	return 0;
    }
    
    /**
     * The hit test of the button; a hit button is shifted by 2 pixels
     */
    private boolean hitButton(int x, int y, int index) {
        // Strict comparisons exclude border pixels. Each hit moves the button 2 px right and down,
        // and repeated hits add up.
        if ((x > posXs[index]) && (y > posYs[index]) &&
           (x < (posXs[index] + size)) && (y < (posYs[index] + size))) {
        	posXs[index] += 2;
        	posYs[index] += 2;
        	return true;
        } else return false;
	}
}
