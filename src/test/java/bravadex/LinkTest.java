/*
 * Opens main menu item 8 and checks that one -6 press on the link screen ends the app.
 */
package bravadex;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import pelmemex.Midlet;
import pelmemex.Phone;

public class LinkTest {

    @Test
    public void linkOpensChannelAndQuits() throws Exception {
        Phone.open(8, 0, LinkScreen.class);
        Phone.key(-6);
        assertNull(Midlet.app);
    }
}
