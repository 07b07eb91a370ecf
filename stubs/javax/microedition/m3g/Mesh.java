/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

import java.util.Vector;

/** A mesh node: only its appearances are kept, one per submesh. */
public class Mesh extends Node {

	private Vector appearances = new Vector();

	/** Made by the Loader only. */
	Mesh() {
	}

	/** Adds the appearance of the next submesh (used by the Loader). */
	void addAppearance(Appearance appearance) {
		appearances.addElement(appearance);
	}

	public Appearance getAppearance(int index) {
		return (Appearance) appearances.elementAt(index);
	}

	/**
	 * Unlike the real Mesh, no vertex or index buffers exist to search.
	 */
	Object3D findBelow(int userID) {
		Object3D found = super.findBelow(userID);
		for (int i = 0; found == null && i < appearances.size(); i++)
			found = getAppearance(i).find(userID);
		return found;
	}

	/** The copy shares the appearances, as in the real API. */
	void copyParts() {
		super.copyParts();
		appearances = (Vector) appearances.clone();
	}
}
