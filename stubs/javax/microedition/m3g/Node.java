/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

/** A scene graph node: has at most one parent. */
public abstract class Node extends Transformable {

	/** The Group holding this node, or the SkinnedMesh whose skeleton it is. */
	Node parent;

	Node() {
	}

	public Node getParent() {
		return parent;
	}

	void copyParts() {
		super.copyParts();
		parent = null;
	}
}
