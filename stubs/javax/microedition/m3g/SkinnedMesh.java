/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

/** A mesh deformed by a skeleton Group, which it owns (its parent is this mesh). */
public class SkinnedMesh extends Mesh {

	private Group skeleton;

	/** Made by the Loader only; starts with an empty skeleton. */
	SkinnedMesh() {
		setSkeleton(new Group());
	}

	/** Replaces the skeleton (used by the Loader); the group must have no parent. */
	void setSkeleton(Group group) {
		if (skeleton != null)
			skeleton.parent = null;
		// A group that already has a parent is accepted here; the real API throws.
		skeleton = group;
		skeleton.parent = this;
	}

	public Group getSkeleton() {
		return skeleton;
	}

	Object3D findBelow(int userID) {
		Object3D found = super.findBelow(userID);
		if (found == null)
			found = skeleton.find(userID);
		return found;
	}

	/** The copy gets its own copy of the skeleton. */
	void copyParts() {
		super.copyParts();
		skeleton = (Group) skeleton.duplicate();
		skeleton.parent = this;
	}
}
