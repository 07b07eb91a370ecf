package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.m3g.Graphics3D;
import javax.microedition.m3g.World;

/** The graphics context
 * 
 */
public final class GraphicsContext
{
	/**
	 * the 2D graphics context
	 */
	private Graphics graphics;
	
	/**
	 * the 3D graphics context
	 */
	private Graphics3D graphics3D;
	
	/**
	 * default constructor
	 */
	public GraphicsContext()
	{
		// Graphics3D is a single shared instance, so every GraphicsContext binds the same 3D
		// context.
		this.graphics3D = Graphics3D.getInstance();
	}
	
	/** Set the 2D graphics context from the MIDP Canvas. */
	public final void setGraphics(Graphics newGraphics)
	{
		// This must be set before any drawing; every 2D call and beginFrame use it.
		this.graphics = newGraphics;
	}

	/**
	 * initiates the Graphics3D context for 3D rendering
	 */
	public final void beginFrame()
	{
		// The target stays bound until endFrame, so each beginFrame needs a matching endFrame
		// before 2D drawing resumes.
		this.graphics3D.bindTarget(this.graphics);
	}
	
	/**
	 * releases the 3D context.
	 */
	public final void endFrame()
	{
		// This must follow beginFrame; releasing flushes the 3D output into the 2D Graphics.
		this.graphics3D.releaseTarget();
	}
	
	/**
	 * Draws the image.
	 * 
	 * @param image Image to draw
	 * @param x the x value of the anchor point
	 * @param y the y value of the anchor point
	 * @param anchor Anchor Point for Image Drawing 
	 */
	public final void drawImage(Image image, int x, int y, int anchor)
	{
		this.graphics.drawImage(image, x, y, anchor);
	}	
	
	/** Draws the special region of the image.
	 * @param image Image to draw
	 * @param src_x The x offset of the region
	 * @param src_y The y offset of the region
	 * @param width The width of the region
	 * @param height The height of the region
	 * @param transform The transform applied to the region
	 * @param x the x value of the anchor point
	 * @param y the y value of the anchor point
	 * @param anchor Anchor Point for Image Drawing 
	 */
	public final void drawRegion(Image image, int src_x, int src_y, int width,
			int height, int transform, int x, int y, int anchor)
	{
		this.graphics.drawRegion(image, src_x, src_y, width, height, transform, x, y, anchor);
	}
	
	/** Draws the text.
	 * @param s the text to be drawn
	 * @param x the x value of the anchor point
	 * @param y the y value of the anchor point
	 * @param anchor the anchor point for the text
	 */
	public final void drawString(String s, int x, int y, int anchor)
	{
		this.graphics.drawString(s, x, y, anchor);
	}

	/**
	 * draws the 3D World.
	 * 
	 * @param world the World to render
	 */
	public final void renderWorld(World world)
	{
		// This is only valid between beginFrame and endFrame.
		this.graphics3D.render(world);
	}
	
	/**
	 * Sets the current RGB color value used for rendering operations. 
	 * The upper 8 bits of the color component are ignored. 
	 * @param color the RGB color to set
	 */
	public final void setColor(int color)
	{
		this.graphics.setColor(color);
	}

	/*
	 * Sets the font for all subsequent text rendering operations.
	 * @param newFont the specified font 
	 */
	public final void setFont(Font newFont)
	{
		this.graphics.setFont(newFont);
	}
	
    /**
     * Draws with the top-left corner at the origin, as used for full-screen backgrounds.
     */
    public final void drawImageAt(Image image)
    {
    	this.graphics.drawImage(image, 0, 0, Graphics.TOP | Graphics.LEFT);
    }
    
    /**
     * This replaces the clip rather than intersecting it, so callers restore the full screen
     * themselves.
     */
    public final void setClip(int x, int y, int width, int height)
    {
    	this.graphics.setClip(x,y,width,height);
    }
    
	public final void fillRect(int x, int y, int width, int height)
	{
		this.graphics.fillRect(x,y,width,height);
	}
	
	/**
	 * Unlike fillRect, the outline covers width + 1 by height + 1 pixels.
	 */
	public final void drawRect(int x, int y, int width, int height)
	{
		this.graphics.drawRect(x,y,width,height);
	}
}
