package bravadex;

import static org.junit.Assert.assertNull;

import org.junit.Test;

import pelmemex.Midlet;
import pelmemex.Phone;

public class LinkTest {

    @Test
    public void linkOpensChannelAndQuits() throws Exception {
        Phone.menu();
        GameState.menuIndex = 8;
        Phone.key(-5);
        Phone.waitFor(LinkScreen.class);
        Phone.key(-6);
        assertNull(Midlet.app);
    }
}
