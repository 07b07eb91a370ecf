/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

import java.util.Vector;

/** A node holding child nodes. */
public class Group extends Node {

	private Vector children = new Vector();

	public Group() {
	}

	/** Adds the node as the last child, taking it from its previous parent. */
	public void addChild(Node child) {
		if (child == null)
			throw new NullPointerException("child is null");
		if (child instanceof World)
			throw new IllegalArgumentException("a World cannot be a child");
		for (Node n = this; n != null; n = n.parent)
			if (n == child)
				throw new IllegalArgumentException("child is this group or its ancestor");
		if (child.parent instanceof Group)
			((Group) child.parent).removeChild(child);
		else if (child.parent != null)
			throw new IllegalArgumentException("child is the skeleton of a SkinnedMesh");
		children.addElement(child);
		child.parent = this;
	}

	/** Removes the node if it is a child of this group; it then has no parent. */
	public void removeChild(Node child) {
		if (child != null && children.removeElement(child))
			child.parent = null;
	}

	public int getChildCount() {
		return children.size();
	}

	public Node getChild(int index) {
		return (Node) children.elementAt(index);
	}

	Object3D findBelow(int userID) {
		Object3D found = super.findBelow(userID);
		for (int i = 0; found == null && i < children.size(); i++)
			found = getChild(i).find(userID);
		return found;
	}

	void copyParts() {
		super.copyParts();
		Vector originals = children;
		children = new Vector();
		for (int i = 0; i < originals.size(); i++)
			addChild((Node) ((Node) originals.elementAt(i)).duplicate());
	}
}
