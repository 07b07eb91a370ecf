/*
 * Drives the main menu. Fire on each of the nine items opens its screen and -7 comes back, left
 * and right wrap, side taps move and middle taps open, and locked items show a message instead of
 * opening.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import bravadex.DanceMenuScreen;
import bravadex.ExitScreen;
import bravadex.GameState;
import bravadex.HelpScreen;
import bravadex.IntroScreen;
import bravadex.LinkScreen;
import bravadex.OptionsScreen;
import bravadex.SongSelectScreen;
import pelmemex.Phone;

public class MainMenuTest {

    @Test
    public void fireOpensEachItemAndRightSoftKeyComesBack() throws Exception {
        // Screens in menu order, items 0 to 8. Item 2 opens only with currentLevel -1, which the
        // loop sets for it.
        Class[] screens = {DanceScene.class, IntroScreen.class, SongSelectScreen.class, OptionsScreen.class,
                HelpScreen.class, ExitScreen.class, HelpScreen.class, DanceMenuScreen.class, LinkScreen.class};
        Phone.menu();
        GameState.menuIndex = 0;
        for (int i = 0; i < screens.length; i++) {
            GameState.currentLevel = i == 2 ? -1 : 0;
            Phone.key(-5);
            Phone.waitFor(screens[i]);
            Phone.key(-7);
            Phone.waitFor(DanceMenu.class);
            // Right after each return moves to the next item, and after the ninth it wraps to item
            // 0.
            Phone.key(-4);
        }
        assertEquals(0, GameState.menuIndex);
    }

    @Test
    public void leftAndRightWrapAround() throws Exception {
        Phone.menu();
        GameState.menuIndex = 0;
        Phone.key(-3);
        assertEquals(8, GameState.menuIndex);
        Phone.key(-4);
        assertEquals(0, GameState.menuIndex);
    }

    @Test
    public void tapsOnTheSidesMoveAndInTheMiddleOpen() throws Exception {
        Phone.menu();
        GameState.menuIndex = 5;
        // A tap at x 10 moves one item back, from 5 to 4. A tap at 120, 180 then opens item 4.
        Phone.tap(10, 200);
        assertEquals(4, GameState.menuIndex);
        Phone.tap(120, 180);
        Phone.waitFor(HelpScreen.class);
    }

    @Test
    public void careerLockedWhenFinishedAndFreePlayBefore() throws Exception {
        DanceMenu menu = Phone.menu();
        // With currentLevel -1 the career item stays on the menu with message 1. Free play at
        // stage 2 likewise stays, with message 2.
        GameState.currentLevel = -1;
        GameState.menuIndex = 1;
        Phone.key(-5);
        assertSame(menu, Phone.screen());
        assertEquals(Integer.valueOf(1), Phone.read(menu, "messageState"));
        GameState.currentLevel = 2;
        GameState.menuIndex = 2;
        Phone.key(-5);
        assertSame(menu, Phone.screen());
        assertEquals(Integer.valueOf(2), Phone.read(menu, "messageState"));
    }
}
