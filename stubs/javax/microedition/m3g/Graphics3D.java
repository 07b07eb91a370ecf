/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

/** The 3D renderer singleton: binds and releases a target, draws nothing. */
public final class Graphics3D {

	private static Graphics3D instance;

	/** The bound target (a MIDP Graphics), or null; never drawn on. */
	private Object target;

	private Graphics3D() {
	}

	public static synchronized Graphics3D getInstance() {
		if (instance == null)
			instance = new Graphics3D();
		return instance;
	}

	public void bindTarget(Object target) {
		this.target = target;
	}

	public void releaseTarget() {
		target = null;
	}

	/** Draws nothing. */
	public void render(World world) {
	}
}
