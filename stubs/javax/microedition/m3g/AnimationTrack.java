/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

/** An animation track: only its controller is kept (no keyframes). */
public class AnimationTrack extends Object3D {

	private AnimationController controller;

	/** Made by the Loader only. */
	AnimationTrack() {
	}

	public void setController(AnimationController controller) {
		this.controller = controller;
	}

	public AnimationController getController() {
		return controller;
	}

	Object3D findBelow(int userID) {
		Object3D found = super.findBelow(userID);
		// Skips keyframes, which JSR-184's find also searches.
		if (found == null && controller != null)
			found = controller.find(userID);
		return found;
	}
}
