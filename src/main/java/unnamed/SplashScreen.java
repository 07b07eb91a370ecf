/*
 * Shows the startup picture with a blinking hint. show loads the picture and then calls start(),
 * getFrameDelay drives the blink, and any key switches to DanceMenu.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import bravadex.MenuText;
import pelmemex.Constants;
import pelmemex.ScreenNavigator;

public final class SplashScreen extends TimedView {
	private Image splashImage;
	private boolean blinkOn;
	private int lastBlinkTime;

	public final void show() {
		try {
			splashImage = Image.createImage("/startup.jpg");
		} catch (IOException e) {
			e.printStackTrace();
		}

		start();
	}

	// render the splash screen
	public final void render(GraphicsContext g) {
		// starting picture
		g.drawImage(splashImage, 0, 0, 20);

		// any key to continue
		g.setColor(0xffffff);
		g.setFont(Constants.smallFont);
		if (blinkOn)
			g.drawString(MenuText.anyKeyHint, 120, 280, 17);
	}

	public final int getFrameDelay() {
		// Flips the hint once more than 500 ms of getElapsed() have passed since the last flip,
		// and always asks for a 30 ms frame delay.
		int elapsed = getElapsed();
		// toggle the hint's visibility every 500 ms
		if (elapsed - lastBlinkTime > 500) {
			blinkOn = !blinkOn;
			lastBlinkTime = elapsed;
		}

		return 30;
	}

	public final void onKeyPressed(int command) {
		ScreenNavigator.setScreen(new DanceMenu());

		// Drops the picture after the screen switch so the garbage collector can free it.
		splashImage = null;
		System.gc();
	}
}
