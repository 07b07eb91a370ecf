/*
 * Checks the settings screen, item 7: a card scan that adds music files to MediaStore, choosing a
 * song, how the music choice sets the next game's soundMode and pause menu label, and a reset back
 * to first-run data.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

import bravadex.DanceMenuScreen;
import bravadex.GameState;
import pelmemex.Midlet;
import pelmemex.Phone;

public class MusicSettingsTest {

    @Test
    public void cardScanTakesMusicFilesAndSongIsChosen() throws Exception {
        // Creates six files under a temporary user.home, at the path the emulator's file system
        // serves as the E: card, for the scan to find.
        File home = Files.createTempDirectory("home").toFile();
        File card = new File(home, ".microemulator/filesystem/E:");
        card.mkdirs();
        for (String name : new String[] {"one.mp3", "two.mid", "notes.txt", "three.wma", "pic.jpg", "FOUR.MP3"}) {
            new File(card, name).createNewFile();
        }
        System.setProperty("user.home", home.getPath());

        DanceMenuScreen screen = Phone.open(7, -1, DanceMenuScreen.class);
        Phone.key(-5);
        assertEquals("Nhe n...", Phone.settle(screen, "songTitle", "Nhe n..."));
        MediaStore.open();
        String[] songs = MediaStore.getEntries();
        MediaStore.close();
        // Three built-in songs plus four music files make seven. The .txt and .jpg are skipped and
        // upper-case .MP3 counts. The found files are sorted because their scan order is not
        // fixed.
        assertEquals(7, songs.length);
        assertEquals("Dirrty", songs[2]);
        String[] found = {songs[3], songs[4], songs[5], songs[6]};
        Arrays.sort(found);
        assertArrayEquals(new String[] {"FOUR.MP3", "one.mp3", "three.wma", "two.mid"}, found);

        // Down, right and -6 choose the second song and return to the menu with it as the song
        // name.
        Phone.key(-2, -4, -6);
        Phone.waitFor(DanceMenu.class);
        assertEquals(songs[1], GameState.songName);
    }

    @Test
    public void musicChoiceIsTheNextGamesVolumeAndPauseMenuLabel() throws Exception {
        for (int music = 0; music < 2; music++) {
            DanceMenuScreen screen = Phone.open(7, 0, DanceMenuScreen.class);
            // Fire toggles soundState only when it differs from the wanted value.
            if (((Integer) Phone.read(screen, "soundState")).intValue() != music) {
                Phone.key(-5);
            }
            Phone.key(-6);
            Phone.waitFor(DanceMenu.class);
            // soundMode is cleared first, so the assertion sees what the new game set.
            DanceMenu.soundMode = -1;
            DanceMenu.startGame();
            Phone.play();
            assertEquals(music, DanceMenu.soundMode);

            Phone.key(-6, -2, -2, -6);
            String label = music == 1 ? "Mo nhac" : "Tat nhac";
            assertEquals(label, Phone.settle(Midlet.gameCanvas, "soundLabel", label));
            Phone.key(-7, -2, -6);
            Phone.waitFor(DanceMenu.class);
        }
    }

    @Test
    public void resetBringsBackFirstRunData() throws Exception {
        Phone.menu();
        // Dirties each kind of saved data first: an outfit part and its model, a high score, a
        // media entry and a chosen song.
        GameState.outfit[5] = 2;
        GameState.dancer.models[5] = SceneLoader.loadGroup(GameState.modelPaths[5][1]);
        GameState.dancer.rebuildModels();
        if (HighScoreStore.open()) {
            HighScoreStore.saveScore(1, "XYZ", 99);
            HighScoreStore.close();
        }
        MediaStore.open();
        MediaStore.addEntry("song.mp3");
        MediaStore.close();
        GameState.selectedSong = 3;

        Phone.open(7, 3, DanceMenuScreen.class);
        // Down, fire and -6 run the reset. After it, stage, outfit, pose, scores and media hold
        // first-run values.
        Phone.key(-2, -5, -6);
        assertEquals(0, GameState.currentLevel);
        assertArrayEquals(new int[6], GameState.outfit);
        assertNull(GameState.dancer.models[5]);

        int[] pose = {9, 9, 9, 9, 9, 9};
        SaveStore.open();
        SaveStore.loadPose(pose);
        assertEquals(0, SaveStore.getLevel());
        SaveStore.close();
        assertArrayEquals(new int[6], pose);

        String[] names = new String[10];
        int[] scores = new int[10];
        HighScoreStore.open();
        HighScoreStore.loadScores(names, scores);
        HighScoreStore.close();
        assertEquals("AAA", names[0]);
        assertArrayEquals(new int[10], scores);

        MediaStore.open();
        assertEquals(0, MediaStore.getEntries().length);
        MediaStore.close();

        // Leaving the settings again sets the song name back to the first built-in song.
        Phone.open(7, 0, DanceMenuScreen.class);
        Phone.key(-6);
        Phone.waitFor(DanceMenu.class);
        assertEquals("Nhe nhang", GameState.songName);
    }
}
