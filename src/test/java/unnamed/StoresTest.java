/*
 * Checks the record stores directly: SaveStore keeps its values across a close and reopen,
 * MediaStore keeps song names in order until deleted, and DanceGame's private recordScore keeps
 * the ten best scores.
 */
package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Method;

import org.junit.Test;

import pelmemex.Phone;

public class StoresTest {

    @Test
    public void saveStoreKeepsSettingsStageScoreAndOutfit() throws Exception {
        // Phone.menu loads Phone, whose static block starts the app in the emulator before any
        // store opens.
        Phone.menu();
        assertTrue(SaveStore.open());
        SaveStore.setLevel(-1);
        SaveStore.setTotalScore(12345);
        SaveStore.setSoundState((byte) 0);
        SaveStore.savePose(new int[] {1, 2, 0, 1, 3, 2});
        // The profile's ints go in as zeros, and loadProfile fills the array and returns the
        // string.
        SaveStore.saveProfile(0, 0, 0, "22");
        SaveStore.close();

        assertTrue(SaveStore.open());
        int[] pose = new int[6];
        SaveStore.loadPose(pose);
        int[] profile = new int[3];
        assertEquals("22", SaveStore.loadProfile(profile));
        assertEquals(-1, SaveStore.getLevel());
        assertEquals(12345, SaveStore.getTotalScore());
        assertEquals(0, SaveStore.getSoundState());
        SaveStore.close();
        assertArrayEquals(new int[] {1, 2, 0, 1, 3, 2}, pose);
    }

    @Test
    public void mediaStoreKeepsSongsUntilDeleted() throws Exception {
        Phone.menu();
        // Deletes first so entries from other tests don't count. The accented name checks that
        // text comes back unchanged.
        MediaStore.delete();
        MediaStore.open();
        MediaStore.addEntry("Bài hát.mp3");
        MediaStore.addEntry("two.mid");
        MediaStore.close();
        MediaStore.open();
        assertArrayEquals(new String[] {"Bài hát.mp3", "two.mid"}, MediaStore.getEntries());
        MediaStore.close();
        assertTrue(MediaStore.delete());
        MediaStore.open();
        assertEquals(0, MediaStore.getEntries().length);
        MediaStore.close();
    }

    @Test
    public void recordedScoreKeepsTopTenInOrder() throws Exception {
        Phone.menu();
        Method record = DanceGame.class.getDeclaredMethod("recordScore", int.class, String.class);
        record.setAccessible(true);
        // Twelve scores named PA to PL, then 300 as TOP. Only the ten highest stay, sorted high to
        // low, so 20, 10 and 5 drop out.
        int[] played = {50, 200, 10, 120, 30, 90, 70, 60, 40, 20, 100, 5};
        for (int i = 0; i < played.length; i++) {
            record.invoke(null, Integer.valueOf(played[i]), "P" + (char) ('A' + i));
        }
        record.invoke(null, Integer.valueOf(300), "TOP");

        String[] names = new String[10];
        int[] scores = new int[10];
        HighScoreStore.open();
        HighScoreStore.loadScores(names, scores);
        HighScoreStore.close();
        assertArrayEquals(new int[] {300, 200, 120, 100, 90, 70, 60, 50, 40, 30}, scores);
        assertArrayEquals(new String[] {"TOP", "PB", "PD", "PK", "PF", "PG", "PH", "PA", "PI", "PE"}, names);
    }
}
