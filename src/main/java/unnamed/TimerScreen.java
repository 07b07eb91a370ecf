/*
 * Sets SplashScreen as the screen on every render call. Once getFrameDelay has counted more than
 * 60 frames, it also shows the disclaimer form if GameState.playedBefore is false.
 */
package unnamed;

import pelmemex.Midlet;
import pelmemex.ScreenNavigator;
import bravadex.GameState;
import bravadex.MenuText;

public final class TimerScreen extends TimedView {
	private int frameCount = 0;
	private int threshold = 60;
	private int offset = 40;
	
	public final void render(GraphicsContext g) {
		ScreenNavigator.setScreen(new SplashScreen());
		if (frameCount > threshold) {
			if (!GameState.playedBefore)
				Midlet.showScreen(new MainMenuForm(0, MenuText.disclaimerLabel, MenuText.disclaimerText));
		}
	}
	
	public final int getFrameDelay() {
		frameCount ++;
		return 30;
	}
	
	public final void onKeyPressed(int command) {
	}
}
