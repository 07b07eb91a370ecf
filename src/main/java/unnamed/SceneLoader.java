/*
 * Loads M3G files and reshapes their scene graphs. loadWorld returns the first World in a file, or
 * null on any failure. loadGroup and loadNode move that World's content into a standalone node.
 * transferAnimation copies animation tracks from one tree onto the skeleton of the first skinned
 * mesh found in another.
 */
package unnamed;

import javax.microedition.m3g.AnimationController;
import javax.microedition.m3g.AnimationTrack;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Light;
import javax.microedition.m3g.Loader;
import javax.microedition.m3g.Mesh;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.SkinnedMesh;
import javax.microedition.m3g.World;

public final class SceneLoader {

	public static World loadWorld(String file) {
		try {
			Object3D[] objs = Loader.load(file);
			for (int i = 0; i < objs.length; i++)
				if (objs[i] instanceof World)
					return (World) objs[i];
		} catch (Exception e) {
			e.printStackTrace();
			System.out.println("Load " + file + " Error!");
		}

		return null;
	}

	public static Group loadGroup(String path) {
		Group group = new Group();
		Group world = loadWorld(path);
		if (world == null)
			return group;
		// Move all non-light children into a new group.
		Node[] children = new Node[10];
		// The buffer has room for ten non-light children. Children are collected first and moved
		// afterwards, because removing them inside the index loop would shift the indices still to
		// be read.
		int n = 0;
		for (int i = 0; i < world.getChildCount(); i++)
			if (!(world.getChild(i) instanceof Light))
				children[n++] = world.getChild(i);

		for (int i = 0; i < n; i++) {
			world.removeChild(children[i]);
			group.addChild(children[i]);
		}

		return group;
	}

	public static Node loadNode(String file) {
		Group world = loadWorld(file);
		if (world == null)
			return null;

		for (int i = 0; i < world.getChildCount(); i++) {
			Node child = world.getChild(i);
			// Detaches and returns only the first Group or Mesh child; in M3G a SkinnedMesh is
			// also a Mesh.
			if (child instanceof Group || child instanceof Mesh || child instanceof SkinnedMesh) {
				world.removeChild(child);
				return child;
			}
		}

		return null;
	}

	public static void transferAnimation(Group source, Group mesh, AnimationController controller) {
		SkinnedMesh skMesh = findSkinnedMesh(mesh);
		try {
			// If no skinned mesh was found, getSkeleton on null throws here, and only the error
			// line is printed.
			copyAnimation(source, skMesh.getSkeleton(), controller);
		} catch (Exception e) {
			System.out.println("Transfer Animation Error!");
		}
	}

	private static SkinnedMesh findSkinnedMesh(Group root) {
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChild(i) instanceof SkinnedMesh)
				return (SkinnedMesh) root.getChild(i);
			else if (root.getChild(i) instanceof Group) {
				SkinnedMesh skMesh = findSkinnedMesh((Group) root.getChild(i));
				if (skMesh != null)
					return skMesh;
			}
		}
		return null;
	}

	/**
	 * Searches depth-first and returns the first Mesh it finds, which may be a SkinnedMesh.
	 */
	public static Mesh findMesh(Group root) {
		for (int i = 0; i < root.getChildCount(); i++) {
			if (root.getChild(i) instanceof Mesh)
				return (Mesh) root.getChild(i);
			else if (root.getChild(i) instanceof Group) {
				Mesh mesh = findMesh((Group) root.getChild(i));
				if (mesh != null)
					return mesh;
			}
		}
		return null;
	}

	private static void copyAnimation(Group src, Group dst, AnimationController controller) {
		// Clears the existing tracks so repeated transfers do not stack animations.
		while (dst.getAnimationTrackCount() > 0)
			dst.removeAnimationTrack(dst.getAnimationTrack(0));

		for (int i = 0; i < src.getAnimationTrackCount(); i++)
			if (controller != null) {
				AnimationTrack track;
				track = (AnimationTrack) src.getAnimationTrack(i).duplicate();
				track.setController(controller);
				dst.addAnimationTrack(track);
			} else
				dst.addAnimationTrack(src.getAnimationTrack(i));

		// Recurses into children paired by index, up to the shorter child list, and skips pairs
		// that are not both Groups. Both trees must therefore list their children in the same
		// order.
		for (int i = 0; i < src.getChildCount() && i < dst.getChildCount(); i++)
			if (src.getChild(i) instanceof Group && dst.getChild(i) instanceof Group)
				copyAnimation((Group) src.getChild(i), (Group) dst.getChild(i), controller);
	}
}
