package unnamed;

import javax.microedition.lcdui.Graphics;

/** draws a number using a BitmapFont sheet. */
public final class DigitRenderer
{
	/**
	 * the BitmapFont containing all the digits (0..9) */
	private BitmapFont digitSheet;

	/**
	 * the digits of the current number to draw */
	private int[] digits = new int[10];

	/**
	 * the number of digits of the current number to draw */
	private int digitCount;

	/**
	 * the x coordinate of the text to draw */
	public int x;

	/**
	 * the top y coordinate of the text to draw */
	public int y;

	/**
	 * whether to draw the digits from right to left */
	public boolean rightToLeft;
	
	/**
	 * default constructor.
	 * 
	 * @param sheet BitmapFont containing the text
	 */
	public DigitRenderer(BitmapFont sheet)
	{
		this.digitSheet = sheet;
		// This guarantees digitCount is at least 1 before any draw.
		this.setValue(0);
	}

	/**
	 * draws the current value of the Digit object. 
     *
     * @param context GraphicsContext to draw with
	 */
	public final void draw(GraphicsContext context)
	{
		int curX;
		
		if (rightToLeft)
		{
			curX = this.x;
			for (int i = 0; i < digitCount; i++)
			{
				// Digits are stored least significant first. Right-to-left walks from the units
				// leftwards with a RIGHT anchor; the other branch starts from the highest digit.
				context.drawRegion(digitSheet.image, digitSheet.charX[digits[i]], 0, digitSheet.charWidth,
						digitSheet.imageHeight, 0, curX, this.y, Graphics.RIGHT | Graphics.TOP);
				curX -= digitSheet.charWidth;
			}		
		}
		else
		{
			curX = this.x;
			for (int i = digitCount - 1; i >= 0; i--)
			{
				context.drawRegion(digitSheet.image, digitSheet.charX[digits[i]], 0, digitSheet.charWidth,
						digitSheet.imageHeight, 0, curX, this.y, Graphics.LEFT | Graphics.TOP);
				curX += digitSheet.charWidth;
			}		
		}
	}

	/**
	 * sets the value of the Digit object.
	 * 
	 * @param value the value to set 
	 */
	public final void setValue(int value)
	{
		digitCount = 0;
		// The do-while makes 0 yield the single digit 0. For example, 305 gives digits {5, 0, 3}
		// with count 3. Expects value >= 0; ten slots fit any non-negative int.
		do 
		{
			digits[digitCount++] = (value % 10);
			value /= 10;
		}
		while (value > 0);
	}
}
