package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import pelmemex.Constants;

/** draws the carousel menu to select the type of model. */
public final class CarouselMenu extends Widget
{
	/** 
	 * the GFX used by the carousel menu. 
	 */
	private Image sprite;

	/** 
	 * the transition animation state: 0 - stopped, 1 - animating left, 2 - animating right 
	 */
	private int state;

	/**
	 * the animation frame number. 
	 */ 
	private int frame;
	
	/**
	 * Indices of the items drawn left and right of the selection; they wrap at both ends of names
	 * and are kept in step by updateNeighbors().
	 */
	private int prevIndex, nextIndex;
	
	/**
	 * the x value of the right item of the carousel menu.
	 */
	private static final int rightX;

	/**
	 * the horizontal center of the carousel menu.
	 */
	private static final int centerX;

	/**
	 * the leftmost x value of the carousel menu.
	 */
	private static final int leftX;

	/**
	 * the x values of the left positions.
	 */
	private int[] leftXs = new int[8];

	/**
	 * the x values of the center positions.
	 */
	private int[] centerXs = new int[8];

	/**
	 * the y values of the center positions.
	 */
	private int[] centerYs = new int[8];

	/**
	 * the x values of the right positions.
	 */
	private int[] rightXs = new int[8];

	/** static block to set the above values, assuming 8 frames. */
	static
	{
		//the carousel menu is 200 pixels wide with a 40*40 item in the middle
		leftX = (centerX = (Constants.screenWidth - 40) / 2) - 80;
		// For example, a 240-pixel screen gives centerX = (240 - 40) / 2 = 100, leftX = 20 and
		// rightX = 180.
		rightX = centerX + 80;
	}
	
	/**
	 * names of the items on the main menu
	 */
	private String[] names;

	/**
	 * creates the carousel menu.
	 * 
	 * @param spritePath file path of the GFX used by the carousel menu
	 * @param names the labels of the carousel menu items
	 * @param owner called with onChildChanged() when selection changes
	 */
	public CarouselMenu(String spritePath, String[] names, TimedView owner)
	{
		try
		{
			this.sprite = Image.createImage(spritePath);
			Image.createImage("/mask.png");
		}
		catch (IOException e)
		{
			//ignore
		}

		this.names = names;

		// Each pass fills two mirrored frames, i and 7 - i, so frames 0 and 7 are the rest
		// position. Frames 1..3 shift by +10, +20, +30 px and frames 6..4 by -10, -20, -30 px.
		for (int i = 0; i < 4; i++)
		{
			leftXs[i] = leftX + 40 * i / 4;
			leftXs[7 - i] = leftX - 40 * i / 4;

			centerXs[i] = centerX + 40 * i / 4;
			centerXs[7 - i] = centerX - 40 * i / 4;

			rightXs[i] = rightX + 40 * i / 4;
			rightXs[7 - i] = rightX - 40 * i / 4;

			// The center item dips 0, 5, 10 or 15 px as it moves away from rest and back.
			centerYs[i] = 0 + 40 * i / 8;
			centerYs[7 - i] = 0 + 40 * i / 8;
		}
		
		// This must run after names is set, because updateNeighbors() reads names.length.
		updateNeighbors();
		this.setEnabled(true);
		this.setListener(owner);
	}

	/** draws the carousel. */
	public final void render(GraphicsContext context)
	{
		// The clip limits the sliding items to the 200-px strip starting at leftX; it is reset to
		// the full screen below so later drawing is not cut.
		context.setClip(leftX,0,200,60);
		// Sprite items sit side by side, 40 px each, so item k starts at x = 40 * k.
		context.drawRegion(sprite, 40 * this.selectedIndex, 0, 40,
				40, 0, centerXs[this.frame], centerYs[this.frame],
				Graphics.TOP | Graphics.LEFT);

		context.drawRegion(sprite, 40 * this.prevIndex, 0, 40,
				40, 0, leftXs[this.frame], 20, Graphics.TOP | Graphics.LEFT);

		context.drawRegion(sprite, 40 * this.nextIndex, 0, 40,
				40, 0, rightXs[this.frame], 20, Graphics.TOP | Graphics.LEFT);
		context.setClip(0,0, Constants.screenWidth, Constants.screenHeight);

		//draw text for selected item only
		if (this.state == 0)
		{
			context.setColor(0xffffff);
			context.setFont(Constants.smallFont);
			context.drawString(names[this.selectedIndex], Constants.screenWidth/2, 60, Graphics.BOTTOM | Graphics.HCENTER);

		}
	}

	/** handles key presses. */
	public final void onKeyPressed(int keyCode)
	{
		// Keys are ignored mid-transition, so a started slide always runs to its end.
		if (this.state != 0) return;

		switch (keyCode)
		{
			// State 2 counts frames down from 7 and state 1 counts up from 0; both pass frame 4,
			// where the selection actually changes.
			case -4:
				this.state = 2;
				this.frame = 7;
				return;
			case -3:
				this.state = 1;
				this.frame = 0;
				break;
			default:
				break;
		}
	}

    /**
     * fix the adjacent items.
     */
	private void updateNeighbors()
	{
		// The neighbours wrap around, so with one name all three slots show item 0.
		prevIndex = selectedIndex - 1;
		if (prevIndex < 0) prevIndex = names.length - 1;
		nextIndex = selectedIndex + 1;
		if (nextIndex >= names.length) nextIndex = 0;
	}

	/** handles carousel animation. */
	public final int getFrameDelay()
	{
		// The index changes at the midpoint (frame 4), when the items are offset by 30 px, so the
		// swap reads as one continuous slide.
		if (state == 1)
		{
			frame++;
			if (frame == 4)
			{
				this.selectedIndex--;
				if (selectedIndex < 0) selectedIndex = names.length - 1;
				updateNeighbors();
			}
			else if (frame == 8)
			{
				state = 0;
				frame = 0;
				// The listener hears of a change exactly once per finished transition, after state
				// is back to 0.
				listener.onChildChanged(this);
			}
		}
		else if (this.state == 2)
		{
			frame--;
			if (frame == 4)
			{
				this.selectedIndex++;
				if (selectedIndex >= names.length) selectedIndex = 0;
				updateNeighbors();
			}
			else if (frame < 0)
			{
				state = 0;
				frame = 0;
				listener.onChildChanged(this);
			}
		}
		
		return 30;
	}
}
