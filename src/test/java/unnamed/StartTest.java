/*
 * After launch the splash shows with the paint loop running, and the 5 key (53) leads to the main
 * menu.
 */
package unnamed;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

import pelmemex.Midlet;
import pelmemex.Phone;
import pelmemex.ScreenNavigator;

public class StartTest {

    @Test
    public void splashThenAnyKeyShowsMainMenu() throws Exception {
        Phone.waitFor(SplashScreen.class);
        assertTrue(ScreenNavigator.isRunning());
        assertTrue(Midlet.app instanceof bravadex.DanceNightAngel);
        Phone.key(53);
        Phone.waitFor(DanceMenu.class);
    }
}
