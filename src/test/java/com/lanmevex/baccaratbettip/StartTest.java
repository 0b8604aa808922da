/*
 * Checks the launch path: the first run registers through Login and shows the server's 5 points,
 * and a second launch goes straight to the main screen. A server that is down leaves Login open
 * with the err1 toast.
 */
package com.lanmevex.baccaratbettip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class StartTest extends AppTestBase {

    @Test
    public void firstRunLogsInThenTheLauncherGoesStraightToTheMainScreen() throws Exception {
        MainActivity main = launch();

        assertEquals(DEVICE, text(main, R.id.Tvuser));
        assertEquals("5", text(main, R.id.Tvpoint));
        assertEquals(DEVICE, prefs().getString("user", null));

        // Login saved the user, so MainBG now opens MainActivity directly.
        MainActivity again = launch();
        assertEquals(DEVICE, text(again, R.id.Tvuser));
        assertEquals("1", text(again, R.id.Tvlogin));
    }

    @Test
    public void serverDownShowsErr1() throws Exception {
        // With the server stopped, HTTPDataHandler returns null.
        server.stop();
        Login login = Robolectric.buildActivity(Login.class).setup().get();
        click(login, R.id.login);

        assertEquals(string(R.string.err1), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!login.isFinishing());
    }
}
