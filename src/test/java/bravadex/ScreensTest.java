/*
 * Checks two menu screens: the high score table, filled from HighScoreStore and then drawn to
 * pixels, and two page screens turned by keys. Each test reaches its screen through Phone.open and
 * returns to the menu with -7.
 */
package bravadex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pelmemex.Phone;
import unnamed.DanceMenu;
import unnamed.HighScoreStore;

public class ScreensTest {

    @Test
    public void highScoresShowTopTenNamesAndScores() throws Exception {
        Phone.menu();
        HighScoreStore.open();
        HighScoreStore.saveScore(1, "KIM", 320);
        HighScoreStore.saveScore(2, "LAN", 150);
        HighScoreStore.close();
        // Item 3 at stage 0 opens the table; the third row shows the default name AAA and a zero
        // score.
        OptionsScreen table = Phone.open(3, 0, OptionsScreen.class);
        assertArrayEquals(new String[] {"KIM", "LAN", "AAA"},
                java.util.Arrays.copyOf((String[]) Phone.read(table, "labels"), 3));
        assertArrayEquals(new String[] {"320", "150", "0"},
                java.util.Arrays.copyOf((String[]) Phone.read(table, "values"), 3));
        int[] pixels = Phone.draw(table);
        // Phone.draw returns rows of 240 pixels, so y * 240 + x picks one pixel, and & 0xff keeps
        // its low byte. Any ink in the box at x 192 to 203 and y 40 to 57 counts.
        int lastGlyphInk = 0;
        for (int y = 40; y < 58; y++) {
            for (int x = 192; x < 204; x++) {
                lastGlyphInk += pixels[y * 240 + x] & 0xff;
            }
        }
        assertTrue("the score's last digit ends at its column", lastGlyphInk > 0);
        Phone.key(-7);
        Phone.waitFor(DanceMenu.class);
    }

    @Test
    public void aboutAndHelpTurnThroughThreePages() throws Exception {
        for (int mode = 1; mode <= 2; mode++) {
            // Items 4 and 6 both open a HelpScreen, and each turns its own page field.
            HelpScreen help = Phone.open(mode == 1 ? 4 : 6, 0, HelpScreen.class);
            String page = mode == 1 ? "page1Index" : "page2Index";
            // Right (-4) and the 6 key (54) each turn one page on, with page 3 wrapping to 1. Left
            // (-3) from page 1 wraps back to 3.
            int[] expected = {2, 3, 1, 3};
            int[] keys = {-4, 54, -4, -3};
            for (int i = 0; i < keys.length; i++) {
                Phone.key(keys[i]);
                assertEquals(Integer.valueOf(expected[i]), Phone.read(help, page));
            }
            Phone.key(-7);
            Phone.waitFor(DanceMenu.class);
        }
    }
}
