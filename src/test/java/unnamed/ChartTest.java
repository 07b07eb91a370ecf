/*
 * Drives a Chart directly and reads its random lanes by reflection, so each test knows the right
 * key for each arrow.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pelmemex.Phone;

/** The arrows of a game, as DanceGame makes them: due every 600 ms from 10 s. */
public class ChartTest {

    /**
     * (190000 - 10000) / 600 + 1 gives 301 arrows. The lead time and the speed only affect
     * drawing.
     */
    private final Chart chart = new Chart(10000, 190000, 2400, 0.12F);
    private final int[] lanes = (int[]) Phone.read(chart, "lanes");

    private int otherLane(int arrow) {
        // Lanes 1 to 4 map to 2, 3, 4 and 1, so the result is never the arrow's own lane.
        return lanes[arrow] % 4 + 1;
    }

    @Test
    public void judgementsByDistanceAndLane() {
        // At 9000 the first arrow, due at 10000, is 1000 ms away, beyond the 300 ms reach, so no
        // arrow is judged.
        assertEquals(0, chart.judge(lanes[0], 9000));
        assertEquals(1, chart.judge(lanes[0], 10000 + 60));
        assertEquals(2, chart.judge(lanes[1], 10600 - 120));
        assertEquals(3, chart.judge(lanes[2], 11200 + 200));
        // 11500 is 300 ms before the arrow due at 11800: past good but still within reach, so the
        // press is bad.
        assertEquals(5, chart.judge(lanes[3], 11800 - 300));
        assertEquals(4, chart.judge(otherLane(4), 12400));
    }

    @Test
    public void anArrowIsJudgedOnce() {
        assertEquals(1, chart.judge(lanes[0], 10000));
        assertEquals(0, chart.judge(lanes[0], 10000));
        assertEquals(4, chart.judge(otherLane(1), 10600));
        assertEquals(0, chart.judge(lanes[1], 10600));
    }

    @Test
    public void nextNoteLaneGivesEachArrowOnceWhenDue() {
        assertEquals(-1, chart.nextNoteLane(9999));
        assertEquals(lanes[0], chart.nextNoteLane(10000));
        assertEquals(-1, chart.nextNoteLane(10100));
        assertEquals(lanes[1], chart.nextNoteLane(11300));
        assertEquals(lanes[2], chart.nextNoteLane(11300));
        assertEquals(-1, chart.nextNoteLane(11300));
    }

    @Test
    public void checkMissCountsEachPassedArrowOnce() {
        chart.judge(lanes[1], 10600);
        // Arrow 0 leaves reach only after 10300, so at 10301 it is missed once. Arrow 1 was
        // already judged and is passed over silently at 10901, and arrow 2 is missed at 11600.
        assertTrue(chart.checkMiss(10300));
        assertFalse(chart.checkMiss(10301));
        assertTrue(chart.checkMiss(10301));
        assertTrue(chart.checkMiss(10901));
        assertFalse(chart.checkMiss(11600));
        assertTrue(chart.checkMiss(11600));
    }
}
