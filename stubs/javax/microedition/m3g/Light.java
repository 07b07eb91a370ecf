/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

/** A light node (no light parameters are kept). */
public class Light extends Node {

	public Light() {
	}
}
