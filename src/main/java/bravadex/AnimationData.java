package bravadex;

import javax.microedition.m3g.Group;

public final class AnimationData {
    public int[] durations;
    public int[] states;
    public int[] counters;
    public Group model;
}
