/*
 * Opens the exit item, backs out to the menu with -7, opens it again from the kept menu index, and
 * checks that two -6 presses end the app.
 */
package bravadex;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import pelmemex.Midlet;
import pelmemex.Phone;
import unnamed.DanceMenu;

public class ExitTest {

    @Test
    public void exitAsksThenShowsChannelThenQuits() throws Exception {
        Phone.open(5, 0, ExitScreen.class);
        Phone.key(-7);
        Phone.waitFor(DanceMenu.class);
        Phone.key(-5);
        Phone.waitFor(ExitScreen.class);
        Phone.key(-6, -6);
        assertNull(Midlet.app);
    }
}
