/*
 * Dresses the dancer in the dress-up scene: changing a part's variant swaps in a new model, and
 * leaving saves the choice as the pose.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import javax.microedition.m3g.Group;

import org.junit.Test;

import bravadex.GameState;
import pelmemex.Phone;

public class DressUpTest {

    @Test
    public void chosenVariantIsWornAndSaved() throws Exception {
        DanceScene scene = Phone.open(0, 0, DanceScene.class);
        Group face = GameState.dancer.models[0];
        // Down then right picks variant 1 of part 0, which replaces that part's model object.
        Phone.key(-2, -4);
        assertEquals(1, GameState.outfit[0]);
        assertNotSame(face, GameState.dancer.models[0]);

        Phone.key(-7, -4);
        Phone.frames(15);
        assertEquals(1, scene.selectedIndex);
        Phone.key(-7);
        Phone.waitFor(DanceMenu.class);

        int[] saved = new int[6];
        SaveStore.open();
        SaveStore.loadPose(saved);
        SaveStore.close();
        assertEquals(1, saved[0]);
    }
}
