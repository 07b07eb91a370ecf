/*
 * Holds a model group plus parallel per-track start, end and order arrays.
 */
package bravadex;

import javax.microedition.m3g.Group;

public final class AnimationData {
    public int[] trackEnds;
    public int[] trackOrder;
    public int[] trackStarts;
    public Group model;
}
