/*
 * Shows a form titled with the given status text and holding the given message, with quit and
 * continue commands. Choosing continue marks the game as played in the save store, then moves to a
 * timer screen and shows the game; choosing quit exits through the midlet.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;

import bravadex.MenuText;
import pelmemex.Midlet;
import pelmemex.ScreenNavigator;

/** main menu form of the J2ME game. */
public final class MainMenuForm extends Form implements CommandListener
{
	/**
	 * the commands of the form
	 */
	private static final Command startCommand, continueCommand, quitCommand;

	static
	{
		startCommand = new Command(MenuText.okLabel, Command.OK, 1);
		continueCommand = new Command(MenuText.confirmLabel, Command.OK, 1);
		quitCommand = new Command(MenuText.exitLabel, Command.CANCEL, 1);
	}

	private int state = 0;
	
	/**
	 * creates the form
	 */
	public MainMenuForm(int highscore, String status, String message)
	{
		super(status);
		state = 0;
		
		if (state == 0)
		{
			this.addCommand(quitCommand);
			this.addCommand(continueCommand);
		}
		else
		{
			this.addCommand(startCommand);
		}
		this.setCommandListener(this);
		this.append(message);
	}

	/**
	 * handles the form's commands 
	 */
	public final void commandAction(Command command, Displayable displayable)
	{
		// Commands are matched by reference, as continue and start share the same type and
		// priority.
		if (command == startCommand || command == continueCommand)
        {
        	// If the store fails to open, the played flag is not written but the game still
        	// starts.
        	if (SaveStore.open())
        	{
        		SaveStore.setPlayed(true);
        		SaveStore.close();
        	}
        	
        	ScreenNavigator.setScreen(new TimerScreen());
        	Midlet.showGame();
        }
        else if (command == quitCommand) Midlet.quit();
    }
}
