package unnamed;

import javax.microedition.m3g.AnimationController;
import javax.microedition.m3g.Group;
import javax.microedition.m3g.Node;
import javax.microedition.m3g.Object3D;
import javax.microedition.m3g.Transformable;

/** represents a body part of the character. */
public class ModelPart
{
	/**
	 * the 3D group
	 */
	public Group group;
	
        /**
        * the bones attached per track
        */
	private Node[][] nodes = new Node[4][];
	/**
        * the parents of the attached bones per track
        */
	private Group[][] parents = new Group[4][];

	/**
	 * the animation controller of the character
	 */
	public AnimationController animController;

	/**
	 * the start animation times of the body parts based on their track numbers 
	 */
	public int[] trackStarts;
	
        /**
        * the end positions of the body parts based on their track numbers 
        */
	public int[] trackEnds;
	
	/** The number of the current animation track. */
	private int currentTrack;
	
	/**
	 * replaces the current 3D mesh with the new one.
	 */
	public final void setNode(Node newNode)
	{
		// The bookkeeping for all four tracks is dropped; bones attached earlier stay under their
		// parents in the old group.
		this.group = null;
		for (int i = 0; i < 4; i++)
		{
			this.nodes[i] = null;
			this.parents[i] = null;
		}

		if (newNode instanceof Group)
			this.group = (Group)newNode;
		else
		{
			this.group = new Group();
			this.group.addChild(newNode);
		}
	}

	/**
	 * attaches the bones to the mesh based on special animation track number (bone set#)
	 */
	public final void attachChildren(Group newMesh, int track)
	{
		// The track's old bones are detached first so a track never holds two bone sets.
		detachChildren(track);

		// A null mesh just leaves the track empty.
		if (newMesh == null) return;
		
		//collect the child groups (at most 8)
		Node[] temp = new Node[8];
		// newMesh must have at most 8 Group children, the size of temp.
		int count = 0;
		Node nextNode;
		// Children are collected before any removal, because removing while iterating would shift
		// the indices.
		for (int i = 0; i < newMesh.getChildCount(); i++)
		{
			nextNode = newMesh.getChild(i);
			if (nextNode instanceof Group)
			{
				temp[count] = nextNode;
				count++;
			}
		}

		// fill the bone and parent lists by looking up each bone's user ID in the group
		this.nodes[track] = new Node[count];
		this.parents[track] = new Group[count];
		Object3D parent;
		for (int i = 0; i < count; i++)
		{
			// A node can have only one parent in M3G, so it leaves newMesh before being added to
			// its new parent.
			newMesh.removeChild(temp[i]);
			((Transformable)temp[i]).setTranslation(0,0,0);
			// A bone attaches to the Group in this.group with the same user ID. Bones with no
			// match stay detached and leave null slots.
			if ((parent = this.group.find(temp[i].getUserID())) != null
				&& parent instanceof Group)
			{
				this.parents[track][i] = (Group)parent;
				this.parents[track][i].addChild(temp[i]);
				this.nodes[track][i] = temp[i];
			}			
		}
	}

	/**
	 * detaches the bones from the mesh based on special animation track number (bone set#)
	 */
	public final void detachChildren(int track)
	{
		if(nodes[track]==null)return;
		
		for (int i = 0; i < this.parents[track].length; i++)
		{
			// Null slots from unmatched bones are skipped.
			if (this.parents[track][i] != null)
				this.parents[track][i].removeChild(this.nodes[track][i]);
		}
		
		this.parents[track] = null;
		this.nodes[track] = null;
	}

	/** skips to the starting time of the given track. */
	public final void setTrackPosition(int track, int startPosition)
	{
		currentTrack = track;
		// trackStarts gives the sequence time and startPosition is the world time. animController
		// and trackStarts must be set first.
		this.animController.setPosition(trackStarts[currentTrack], startPosition);
	}

	/** checks if the end of the track has been reached. */
	public final boolean isFinished(int trackNumber)
	{
		// The argument is the world time passed to getPosition; the end value is always that of
		// the track chosen in setTrackPosition.
		if(trackEnds[currentTrack]<=animController.getPosition(trackNumber))
			return true;
		else
			return false;
	}

}
