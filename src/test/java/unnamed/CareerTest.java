/*
 * Plays career stages through the emulator: a stage's built-in song, what a win or a loss does to
 * the current and saved stage, and the career's end with name entry and the score table.
 * careerGame gets past the intro with -6, and Phone.play resumes the game from its pause menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import org.junit.Test;

import bravadex.DanceMenuScreen;
import bravadex.GameState;
import bravadex.IntroScreen;
import bravadex.OptionsScreen;
import pelmemex.Phone;

public class CareerTest {

    /** Opens the career from the main menu at a stage and plays past its story. */
    private static DanceGame careerGame(int stage) throws Exception {
        Phone.open(1, stage, IntroScreen.class);
        Phone.key(-6);
        return Phone.play();
    }

    private static int savedStage() {
        SaveStore.open();
        int stage = SaveStore.getLevel();
        SaveStore.close();
        return stage;
    }

    @Test
    public void stagePlaysItsBuiltInSong() throws Exception {
        careerGame(0);
        assertEquals("Nhe nhang", GameState.songName);
        assertNotNull(DanceGame.player);
        assertFalse(DanceGame.useFileMusic);
    }

    @Test
    public void winMovesToNextStageAndLossRetries() throws Exception {
        // A 50 to 10 win at stage 2 moves on to stage 3, both in GameState and in SaveStore.
        Phone.finish(careerGame(2), 50, 10);
        Phone.waitFor(IntroScreen.class);
        assertEquals(3, GameState.currentLevel);
        assertEquals(3, savedStage());

        // A 10 to 50 loss replays stage 3, so the stage stays the same.
        Phone.finish(careerGame(3), 10, 50);
        Phone.waitFor(IntroScreen.class);
        assertEquals(3, GameState.currentLevel);
    }

    @Test
    public void lastStageEndsCareerWithNameEntryAndUnlocksCardScan() throws Exception {
        Phone.menu();
        // The earlier total of 100 plus this game's 70 makes the 170 that the table shows for the
        // entered name.
        GameState.totalScore = 100;
        DanceGame game = careerGame(5);
        Phone.finish(game, 70, 10);
        for (int i = 0; i < 200 && !Boolean.FALSE.equals(Phone.read(game, "resultMode")); i++) {
            Thread.sleep(20);
        }
        assertEquals(-1, GameState.currentLevel);
        assertEquals(-1, savedStage());
        // Starting from AAA, down makes the first letter B, right moves on, two downs make the
        // second letter C, and -6 confirms BCA.
        Phone.key(-2, -4, -2, -2, -6);
        OptionsScreen table = Phone.waitFor(OptionsScreen.class);
        assertEquals("BCA", ((String[]) Phone.read(table, "labels"))[0]);
        assertEquals("170", ((String[]) Phone.read(table, "values"))[0]);
        assertEquals(Integer.valueOf(1), Phone.read(new DanceMenuScreen(), "menuState"));
    }
}
