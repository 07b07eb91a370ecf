package unnamed;

/** base class for sub-widgets */
public class Widget extends TimedView
{
	/** whether the widget responds to key events */
	private boolean enabled;

	/** the object to call onChildChanged(this) on when the internal state of the widget changes */
	protected TimedView listener;
	
	/**
	 * Widget never checks this flag itself; owners such as DanceScene read isEnabled() before
	 * forwarding keys.
	 */
	public final void setEnabled(boolean value)
	{
		this.enabled = value;
	}
	
	/** Sets the TimedView that will receive a notification when the selected menu item is changed. */
	public final void setListener(TimedView newListener)
	{
		this.listener = newListener;
	}
		
	/** returns whether the widget is accepting user input */
	public final boolean isEnabled()
	{
		return this.enabled;
	}
}
