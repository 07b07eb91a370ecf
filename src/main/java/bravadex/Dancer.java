/*
 * Drives one dancer figure: loadModels picks body-part models by index, rebuildModels assembles
 * fresh copies of them under the inherited part slots with a shadow, and setSequence installs an
 * animation whose tracks play in trackOrder. start, advance and stop form a per-frame timing loop
 * keyed on startTick, where zero means idle, and advance compares elapsed time with cumulative
 * track durations to play the next track, return to track 0, or hold.
 */
package bravadex;

import javax.microedition.m3g.Group;

import unnamed.CharacterModel;
import unnamed.SceneLoader;

public final class Dancer extends CharacterModel {
    public Group models[];
    private Group shadow;
    private AnimationData sequence;
    private int step;
    /**
     * Cumulative end times of each step, measured from startTick; built in setSequence.
     */
    private int thresholds[];
    private int startTick;
    /**
     * Counts steps taken with action 1; the final step plays only while this equals the step
     * index.
     */
    private int loopCount;
    public boolean finished;

    public Dancer() {
      models = new Group[6];
      shadow = SceneLoader.loadGroup("/shadow.m3g");
      SceneLoader.findMesh(shadow).getAppearance(0).setLayer(-1);
	}


    /**
     * indices holds one variant per slot; slot 5 is one-based, with 0 meaning no slot 5 model is
     * loaded.
     */
    public final void loadModels(int indices[]) {
      for(int i = 0; i < 5; i++)
        models[i] = SceneLoader.loadGroup(GameState.modelPaths[i][indices[i]]);

      if(indices[5] > 0)
        models[5] = SceneLoader.loadGroup(GameState.modelPaths[5][indices[5] - 1]);
      rebuildModels();
    }

    public final void rebuildModels() {
      setPart(null, 0);
      setPart(null, 1);
      parts[0].detachChildren(0);
      parts[0].detachChildren(1);
      parts[0].detachChildren(2);
      parts[1].detachChildren(0);
      parts[1].detachChildren(1);
      // Without a slot 5 model, slots 2 and 3 fill the two parts and slot 4 hangs under part 1;
      // with one, it fills part 0 alone and slot 4 moves under part 0.
      if(models[5] == null) {
        setPart((Group)models[2].duplicate(), 0);
        setPart((Group)models[3].duplicate(), 1);
        parts[1].attachChildren((Group)models[4].duplicate(), 0);
      } else {
        setPart((Group)models[5].duplicate(), 0);
        setPart(null, 1);
        parts[0].attachChildren((Group)models[4].duplicate(), 2);
      }
      parts[0].attachChildren((Group)models[0].duplicate(), 0);
      parts[0].attachChildren((Group)models[1].duplicate(), 1);
      attachChildren((Group)shadow.duplicate(), 0);
    }

    public final void start(int now) {
      if(startTick == 0) {
        startTick = now;
        setTrackPosition(sequence.trackOrder[0], now);
        group.animate(now);
        loopCount = 1;
      }
    }

    public final void stop(int now) {
      if(startTick > 0) {
        startTick = 0;
        setTrackPosition(0, now);
      }
    }

    public final int advance(int action, int now) {
      if(startTick == 0) {
        if(isFinished(now))
          setTrackPosition(0, now);
        return -1;
      }
      if(now - startTick >= thresholds[step]) {
        step++;
        // Any earlier step taken with action 2 leaves loopCount behind step, so the last track is
        // skipped and the dancer stops instead; with four tracks and action 1 every time,
        // loopCount is 3 when step becomes 3.
        if(step == sequence.trackOrder.length - 1 && loopCount != step)
          action = 0;
        if(step >= sequence.trackOrder.length) {
          step = 0;
          loopCount = 0;
          startTick = now;
        }
        switch(action) {
        case 0:
          setTrackPosition(0, now);
          finished = true;
          break;

        case 1:
          loopCount++;
          setTrackPosition(sequence.trackOrder[step], now);
          finished = false;
          break;

        case 2:
        default:
          break;
        }
        return step;
      }
      if(isFinished(now))
        setTrackPosition(0, now);
      return -1;
    }

    public final void setSequence(AnimationData data) {
      sequence = data;
      step = 0;
      attach(data.model);
      trackStarts = data.trackStarts;
      trackEnds = data.trackEnds;
      thresholds = new int[data.trackOrder.length];
      // Example: trackOrder {2, 0}, with track 2 spanning 10..40 and track 0 spanning 0..20, gives
      // thresholds {30, 50}.
      thresholds[0] = data.trackEnds[data.trackOrder[0]] - data.trackStarts[data.trackOrder[0]];
      for(int i = 1; i < thresholds.length; i++)
        thresholds[i] = (thresholds[i - 1] + data.trackEnds[data.trackOrder[i]]) - data.trackStarts[data.trackOrder[i]];

      setTrackPosition(0, 0);
      group.animate(0);
    }


}
