/*
 * Plays a career game in the emulator: presses on the chart's arrows, score and misses, the camera
 * keys, the result after the song, and the pause menu. careerGame starts stage 0 from the menu and
 * resumes the game through Phone.play.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bravadex.DanceMenuScreen;
import bravadex.GameState;
import bravadex.IntroScreen;
import pelmemex.Midlet;
import pelmemex.Phone;
import pelmemex.ScreenNavigator;
import pelmemex.Sound;

public class DanceGameTest {

    /**
     * Index i holds the key for lane i (1 up, 2 down, 3 left, 4 right), as an arrow key or as the
     * digit key 2, 8, 4 or 6. Index 0 is unused.
     */
    private static final int[] arrowKeys = {0, -1, -2, -3, -4};
    private static final int[] digitKeys = {0, 50, 56, 52, 54};

    private static DanceGame careerGame() throws Exception {
        Phone.menu();
        GameState.currentLevel = 0;
        DanceMenu.startGame();
        return Phone.play();
    }

    private static int read(Object target, String name) {
        return ((Integer) Phone.read(target, name)).intValue();
    }

    @Test
    public void arrowsAreJudgedAndScoredAndCpuScores() throws Exception {
        DanceGame game = careerGame();
        int[] lanes = (int[]) Phone.read(Phone.read(game, "chart"), "lanes");
        // Ages the game by exactly the time left until 10000 ms, when the first arrow is due, so
        // the press lands on time and scores 10.
        Phone.age(game, 10000 - game.getElapsed());
        Phone.key(arrowKeys[lanes[0]]);
        assertEquals(10, read(DanceGame.class, "playerScore"));
        Phone.age(game, 600);
        Phone.key(digitKeys[lanes[1]]);
        assertEquals(20, read(DanceGame.class, "playerScore"));
        Phone.age(game, 600);
        // A digit key of another lane on the third arrow scores nothing and counts one miss.
        Phone.key(digitKeys[lanes[2] % 4 + 1]);
        assertEquals(1, read(game, "missCount"));

        // 2000 ms later, arrows have passed out of reach unpressed. The frames then add misses,
        // and the CPU scores while the player stays at 20.
        Phone.age(game, 2000);
        Phone.frames(10);
        assertTrue(read(game, "missCount") >= 3);
        assertTrue(read(game, "cpuScore") > 0);
        assertEquals(20, read(DanceGame.class, "playerScore"));
    }

    @Test
    public void cameraKeysAndResultAfterSong() throws Exception {
        DanceGame game = careerGame();
        // Key 1 (49) turns on the automatic camera, and key 3 (51) steps the camera index by one,
        // wrapping over three.
        Phone.key(49);
        assertTrue(((Boolean) Phone.read(game, "autoCamera")).booleanValue());
        int camera = read(game, "cameraIndex");
        Phone.key(51);
        assertEquals((camera + 1) % 3, read(game, "cameraIndex"));

        Phone.finish(game, 0, 10);
        Phone.waitFor(IntroScreen.class);
        assertNotNull(Phone.read(game, "resultImage"));
    }

    @Test
    public void pauseMenuContinuesShowsHelpSwitchesMusicAndLeaves() throws Exception {
        careerGame();
        Phone.key(-6);
        assertFalse(ScreenNavigator.isRunning());
        Phone.key(-2, -6, -4);
        assertTrue(Midlet.gameCanvas.showHelp);
        assertEquals(2, Midlet.gameCanvas.helpPage);
        // After help, down and -6 open the music setting, and the next -6 toggles the music. The
        // new state is saved as 1 when music is now on and 0 when off, both in SaveStore and in
        // DanceMenuScreen.
        Phone.key(-7, -2, -6);
        assertTrue(Midlet.gameCanvas.showSoundSettings);

        boolean music = Sound.enabled;
        Phone.key(-6);
        assertEquals(!music, Sound.enabled);
        SaveStore.open();
        assertEquals(music ? 0 : 1, SaveStore.getSoundState());
        SaveStore.close();
        assertEquals(music ? 0 : 1, DanceMenuScreen.savedSoundState);

        // Two ups and -6 continue the game. After pausing again, three downs and -6 leave for the
        // main menu.
        Phone.key(-7, -1, -1, -6);
        assertTrue(ScreenNavigator.isRunning());
        Phone.key(-6, -2, -2, -2, -6);
        Phone.waitFor(DanceMenu.class);
    }
}
