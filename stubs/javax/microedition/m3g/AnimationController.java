/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

/**
 * Maps world time to sequence time at speed 1: the position is the one last
 * set plus the world time passed since then.
 */
public class AnimationController extends Object3D {

	private float referenceSequenceTime;
	private int referenceWorldTime;

	public AnimationController() {
	}

	public void setPosition(float sequenceTime, int worldTime) {
		referenceSequenceTime = sequenceTime;
		referenceWorldTime = worldTime;
	}

	public float getPosition(int worldTime) {
		// Always speed 1; JSR-184 scales by setSpeed.
		return referenceSequenceTime + (worldTime - referenceWorldTime);
	}
}
