/*
 * Plays free mode in the emulator: choosing song, level and venue, a win leading through name
 * entry to the score table, a loss going straight to the table, and picking a file song added to
 * the media store.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import bravadex.GameState;
import bravadex.OptionsScreen;
import bravadex.SongSelectScreen;
import pelmemex.Phone;

public class FreePlayTest {

    /** Chooses the second song, level 3 and the second venue, and starts the game. */
    private static DanceGame freeGame() throws Exception {
        Phone.open(2, -1, SongSelectScreen.class);
        Phone.key(-4, -2, -4, -4, -2, -4, -6);
        return Phone.play();
    }

    @Test
    public void winLeadsToNameEntryAndTable() throws Exception {
        DanceGame game = freeGame();
        assertTrue(DanceMenu.freePlay);
        assertEquals("Ruc lua", GameState.songName);
        assertEquals(2, GameState.levelIndex);
        assertEquals("/sce1", GameState.scenePath);

        // A 30 to 10 win. Once resultMode turns false, -6 enters the default name AAA into the
        // table with 30.
        Phone.finish(game, 30, 10);
        for (int i = 0; i < 200 && !Boolean.FALSE.equals(Phone.read(game, "resultMode")); i++) {
            Thread.sleep(20);
        }
        Phone.key(-6);
        OptionsScreen table = Phone.waitFor(OptionsScreen.class);
        assertEquals("AAA", ((String[]) Phone.read(table, "labels"))[0]);
        assertEquals("30", ((String[]) Phone.read(table, "values"))[0]);
    }

    @Test
    public void shortSongNameIsShownAndPlayed() throws Exception {
        Phone.open(2, -1, SongSelectScreen.class);
        MediaStore.open();
        MediaStore.addEntry("a.mp3");
        MediaStore.close();
        // The entry is added between two openings, so this second select screen lists a.mp3.
        SongSelectScreen select = Phone.open(2, -1, SongSelectScreen.class);
        // Left reaches the added entry, whose shown title drops the .mp3 ending. The game still
        // plays it under the full file name.
        Phone.key(-3);
        assertEquals("a", Phone.settle(select, "songTitle", "a"));
        Phone.key(-6);
        Phone.waitFor(DanceGame.class);
        assertEquals("a.mp3", GameState.songName);
    }

    @Test
    public void lossLeadsToTable() throws Exception {
        // A 10 to 30 loss goes to the table without name entry and leaves currentLevel at -1.
        Phone.finish(freeGame(), 10, 30);
        Phone.waitFor(OptionsScreen.class);
        assertEquals(-1, GameState.currentLevel);
    }
}
