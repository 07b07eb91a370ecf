/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

/** A camera node (no projection is kept). */
public class Camera extends Node {

	public Camera() {
	}
}
