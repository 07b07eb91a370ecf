/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

/** The root of a scene: a Group with an active camera and a background. */
public class World extends Group {

	private Camera activeCamera;
	private Background background;

	public World() {
	}

	public void setActiveCamera(Camera camera) {
		activeCamera = camera;
	}

	public Camera getActiveCamera() {
		return activeCamera;
	}

	public void setBackground(Background background) {
		this.background = background;
	}

	Object3D findBelow(int userID) {
		Object3D found = super.findBelow(userID);
		if (found == null && activeCamera != null)
			found = activeCamera.find(userID);
		if (found == null && background != null)
			found = background.find(userID);
		return found;
	}
}
