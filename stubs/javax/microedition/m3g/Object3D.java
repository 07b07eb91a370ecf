/*
 * Stand-in for JSR-184 Mobile 3D Graphics (javax.microedition.m3g), used to
 * run the game in MicroEmulator: the scene graph works, nothing is rendered.
 */
package javax.microedition.m3g;

import java.util.Vector;

/** Base of every scene object: user ID, animation tracks, find, duplicate. */
public abstract class Object3D implements Cloneable {

	/** What animate returns: the delay to the next frame, in milliseconds. */
	private static final int FRAME_DELAY = 30;

	private int userID;
	private Vector tracks = new Vector();

	Object3D() {
	}

	public int getUserID() {
		return userID;
	}

	public void setUserID(int userID) {
		this.userID = userID;
	}

	public void addAnimationTrack(AnimationTrack track) {
		if (track == null)
			throw new NullPointerException("track is null");
		if (tracks.contains(track))
			throw new IllegalArgumentException("track already added");
		tracks.addElement(track);
	}

	public void removeAnimationTrack(AnimationTrack track) {
		tracks.removeElement(track);
	}

	public AnimationTrack getAnimationTrack(int index) {
		return (AnimationTrack) tracks.elementAt(index);
	}

	public int getAnimationTrackCount() {
		return tracks.size();
	}

	/** Applies no animation; returns a short frame delay (30 ms). */
	public int animate(int worldTime) {
		// worldTime is ignored; the real animate applies the tracks at that time and returns how
		// long the result stays valid.
		return FRAME_DELAY;
	}

	/** Returns this object or the first object below it with the user ID, or null. */
	public Object3D find(int userID) {
		if (this.userID == userID)
			return this;
		return findBelow(userID);
	}

	/** Searches the objects this one refers to; subclasses add theirs. */
	Object3D findBelow(int userID) {
		for (int i = 0; i < tracks.size(); i++) {
			Object3D found = getAnimationTrack(i).find(userID);
			if (found != null)
				return found;
		}
		return null;
	}

	/**
	 * Copies this object with its user ID and animation tracks (the same
	 * track objects); nodes are copied with their descendants.
	 */
	public Object3D duplicate() {
		Object3D copy;
		try {
			copy = (Object3D) clone();
		} catch (CloneNotSupportedException e) {
			throw new RuntimeException(e.toString());
		}
		copy.tracks = (Vector) tracks.clone();
		copy.copyParts();
		return copy;
	}

	/** Called on a fresh shallow copy made by duplicate; subclasses copy what they own. */
	void copyParts() {
	}
}
