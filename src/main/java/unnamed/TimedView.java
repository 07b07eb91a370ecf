package unnamed;

/** Base class for non-Form views. */
public class TimedView
{
	/**
	 * the currently selected child menu item position
	 */
	public int selectedIndex;
    
	/**
	 * pausedElapsed of 0 means running; any other value is the elapsed time frozen at pause().
	 */
	private long startTime = 0, pausedElapsed = 0;

	/**
	 * called when the view becomes visible
	 */
	public void show() {}

	/**
	 * called when the view becomes hidden
	 */
	public void hide() {}

	/**
	 * called each frame to draw the view
	 * 
	 * @param context GraphicsContext to draw with
	 */
	public void render(GraphicsContext context) {}
	
	/**
	 * called each frame to delay or update the view
	 * 
	 * @return the number of milliseconds to delay before next frame
	 */
	public int getFrameDelay()
	{
		// The default delay is 30 ms between frames.
		return 30;
	}

	/**
	 * Returns the number of milliseconds elapsed since start().
	 * 
	 * @return the number of milliseconds elapsed
	 */
	public final int getElapsed()
	{
		// Before start(), startTime is 0, so the result is the current epoch time truncated to
		// int.
		if (pausedElapsed == 0) return (int)(System.currentTimeMillis() - startTime);
		else return (int)pausedElapsed;
	}

	/**
	 * starts a timer and sets the timer value 0
	 */
	public final void start()
	{
		startTime = System.currentTimeMillis();
	}

    /** pauses the timer. */
	public final void pause()
	{
		// A second pause keeps the first frozen value; a pause at exactly 0 ms leaves the timer
		// running.
		if (pausedElapsed == 0) pausedElapsed = getElapsed();
	}

	/**
	 * resumes the timer after pause
	 */
	public final void resume()
	{
		if (pausedElapsed > 0)
		{
			// Start is shifted back so elapsed time continues from the frozen value.
			startTime = System.currentTimeMillis() - pausedElapsed;
			pausedElapsed = 0;
		}
	}

	/**
	 * called when a key is pressed.
	 * 
	 * @param keyCode code of the key
	 */
	public void onKeyPressed(int keyCode) {}

	/**
	 * called when a key is released
	 * 
	 * @param keyCode code of the key
	 */
	public void onKeyReleased(int keyCode) {}
	
	/** called when pointer is pressed */
	public void onPointerPressed(int x, int y) {}

	/** called when pointer is released */
	public void onPointerReleased(int x, int y) {}

	/** called when a child widget has changed (when the selected menu item is changed). */ 
	public void onChildChanged(Widget widget) {}
}
