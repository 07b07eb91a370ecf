/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

/** The background of a World: only the colour clear flag is kept. */
public class Background extends Object3D {

	private boolean colorClearEnable = true;

	public Background() {
	}

	public void setColorClearEnable(boolean enable) {
		colorClearEnable = enable;
	}
}
