/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import org.microemu.MIDletBridge;

/**
 * Reads the game's placeholder model files from the MIDlet suite. They are
 * not M3G binaries but plain text, one object a line:
 *
 * <pre>
 * Type [userID]
 * </pre>
 *
 * Type is World, Group, Camera, Light, Mesh, SkinnedMesh, Appearance or
 * AnimationTrack; userID is an int (0 when left out). A line indented deeper
 * (spaces or tabs) than the line above belongs to the nearest line above it
 * that is indented less: a node (not a World) under a Group or World is its
 * child, a Group under a SkinnedMesh is its skeleton, an Appearance under a
 * Mesh is the appearance of its next submesh, an AnimationTrack under any
 * object is added to its tracks. The first Camera inside a World becomes its
 * active camera. Empty lines and lines starting with # are skipped. load
 * returns the objects of the unindented lines, in file order. Example:
 *
 * <pre>
 * World
 *   Camera 1
 *   Group 800
 *   Mesh
 *     Appearance
 * </pre>
 */
public final class Loader {

	private Loader() {
	}

	/** Loads the named resource of the MIDlet suite; IOException when it is missing or malformed. */
	public static Object3D[] load(String name) throws IOException {
		if (name == null)
			throw new NullPointerException("name is null");
		InputStream in = open(name.startsWith("/") ? name : "/" + name);
		if (in == null)
			throw new IOException("resource not found: " + name);
		try {
			return parse(new BufferedReader(new InputStreamReader(in, "UTF-8")), name);
		} finally {
			in.close();
		}
	}

	/** Opens a suite resource through the running MIDlet's class, as MicroEmulator's Image does. */
	private static InputStream open(String name) {
		MIDlet midlet = MIDletBridge.getCurrentMIDlet();
		Class owner = (midlet != null) ? midlet.getClass() : Loader.class;
		return owner.getResourceAsStream(name);
	}

	private static Object3D[] parse(BufferedReader reader, String name) throws IOException {
		Vector roots = new Vector();
		Vector open = new Vector();    // the objects that may take children, outermost first
		Vector indents = new Vector(); // their indentation (Integer)
		String line;
		int lineNumber = 0;
		while ((line = reader.readLine()) != null) {
			lineNumber++;
			String text = line.trim();
			if (text.length() == 0 || text.startsWith("#"))
				continue;
			int indent = 0;
			while (line.charAt(indent) == ' ' || line.charAt(indent) == '\t')
				indent++;

			StringTokenizer words = new StringTokenizer(text);
			String type = words.nextToken();
			Object3D object = create(type);
			if (object == null)
				throw error(name, lineNumber, "unknown type " + type);
			if (words.hasMoreTokens()) {
				try {
					object.setUserID(Integer.parseInt(words.nextToken()));
				} catch (NumberFormatException e) {
					throw error(name, lineNumber, "user ID is not a number");
				}
			}
			if (words.hasMoreTokens())
				throw error(name, lineNumber, "too many words");

			while (!open.isEmpty() && ((Integer) indents.lastElement()).intValue() >= indent) {
				open.removeElementAt(open.size() - 1);
				indents.removeElementAt(indents.size() - 1);
			}
			if (open.isEmpty())
				roots.addElement(object);
			else if (!attach((Object3D) open.lastElement(), object))
				throw error(name, lineNumber, type + " cannot go under the line above");
			open.addElement(object);
			indents.addElement(new Integer(indent));
		}
		if (roots.isEmpty())
			throw new IOException(name + ": no objects");
		Object3D[] result = new Object3D[roots.size()];
		roots.copyInto(result);
		return result;
	}

	private static Object3D create(String type) {
		if (type.equals("World"))
			return new World();
		if (type.equals("Group"))
			return new Group();
		if (type.equals("Camera"))
			return new Camera();
		if (type.equals("Light"))
			return new Light();
		if (type.equals("Mesh"))
			return new Mesh();
		if (type.equals("SkinnedMesh"))
			return new SkinnedMesh();
		if (type.equals("Appearance"))
			return new Appearance();
		if (type.equals("AnimationTrack"))
			return new AnimationTrack();
		return null;
	}

	/** Puts the child under the parent; false when it cannot go there. */
	private static boolean attach(Object3D parent, Object3D child) {
		if (child instanceof AnimationTrack)
			parent.addAnimationTrack((AnimationTrack) child);
		else if (parent instanceof Group && child instanceof Node && !(child instanceof World))
			((Group) parent).addChild((Node) child);
		else if (parent instanceof SkinnedMesh && child instanceof Group && !(child instanceof World))
			((SkinnedMesh) parent).setSkeleton((Group) child);
		else if (parent instanceof Mesh && child instanceof Appearance)
			((Mesh) parent).addAppearance((Appearance) child);
		else
			return false;

		if (child instanceof Camera) {
			Node top = (Node) child;
			while (top.getParent() != null)
				top = top.getParent();
			if (top instanceof World && ((World) top).getActiveCamera() == null)
				((World) top).setActiveCamera((Camera) child);
		}
		return true;
	}

	private static IOException error(String name, int lineNumber, String message) {
		return new IOException(name + " line " + lineNumber + ": " + message);
	}
}
