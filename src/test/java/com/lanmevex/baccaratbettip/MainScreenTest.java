/*
 * Checks MainActivity's betting screen against the server: the points gate on the bet buttons,
 * recording, undo and reset on both tables, and the tip asked for after nine results and how it
 * ends. It also covers the check-in countdown, ads, and refreshing points. AppServer.check advises
 * a side holding six or more of the nine results, and /bet counts each finished tip, read back
 * through stats().
 */
package com.lanmevex.baccaratbettip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.MobileAds;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class MainScreenTest extends AppTestBase {

    static final int[] BETS = {R.id.banker_bet1, R.id.tie_bet1, R.id.player_bet1, R.id.banker_bet2, R.id.tie_bet2, R.id.player_bet2};

    static void assertBets(MainActivity main, boolean enabled) {
        for (int id : BETS) {
            assertEquals(enabled, main.findViewById(id).isEnabled());
        }
    }

    static String stats() {
        // Reads bet, win and loss counts for DEVICE as the server's JSON text.
        return new HTTPDataHandler().GetHTTPData(string(R.string.memberUrl) + "?user=" + DEVICE);
    }

    @Test
    public void pointGateNeedsFivePoints() {
        // Five points is the threshold: at 4 every bet button is disabled, at 5 every one is
        // enabled.
        assertBets(mainWith("4").get(), false);
        assertBets(mainWith("5").get(), true);
    }

    @Test
    public void bothTablesRecordUndoAndReset() {
        MainActivity main = mainWith("5").get();
        // Each row holds the table number, the banker, tie and player buttons, undo, reset, the
        // position counter and the results text.
        int[][] tables = {
                {1, R.id.banker_bet1, R.id.tie_bet1, R.id.player_bet1, R.id.undo1, R.id.reset1, R.id.Tvi, R.id.TVrich1},
                {2, R.id.banker_bet2, R.id.tie_bet2, R.id.player_bet2, R.id.undo2, R.id.reset2, R.id.Tvj, R.id.TVrich2}};
        for (int[] t : tables) {
            // Undo on an empty table leaves the counter at 1; it shows the next cell to fill, one
            // more than the results recorded.
            click(main, t[4]);
            assertEquals("1", text(main, t[6]));
            click(main, t[1]);
            click(main, t[2]);
            click(main, t[3]);
            assertEquals(R.drawable.banker_win, cell(main, t[0], 1));
            assertEquals(R.drawable.tie_win, cell(main, t[0], 2));
            assertEquals(R.drawable.player_win, cell(main, t[0], 3));
            assertEquals("BTP", text(main, t[7]));

            // Undo clears only the latest cell, the third, and moves the counter from 4 back to 3.
            click(main, t[4]);
            assertEquals(R.drawable.scoreboard_bg, cell(main, t[0], 3));
            assertEquals("BT", text(main, t[7]));
            assertEquals("3", text(main, t[6]));

            click(main, t[5]);
            assertEquals(R.drawable.scoreboard_bg, cell(main, t[0], 1));
            assertEquals("", text(main, t[7]));
            assertEquals("1", text(main, t[6]));
        }
    }

    @Test
    public void nineResultsAskForATipThatCostsAPoint() throws Exception {
        MainActivity main = launch();
        // Clicks give B B B B T B B B P P. The tie is not among the nine, so TvFi reads BBBBBBBPP.
        // With 7 banker results (7 ≥ 6) the tip is B and costs a point, 5 down to 4, also saved in
        // preferences.
        clicks(main, R.id.banker_bet1, 4);
        click(main, R.id.tie_bet1);
        clicks(main, R.id.banker_bet1, 3);
        clicks(main, R.id.player_bet1, 2);
        assertEquals(R.drawable.bet_banker1, shown(main, R.id.betrich1));
        assertEquals(string(R.string.betb1), ShadowToast.getTextOfLatestToast());
        assertEquals("BBBBBBBPP", text(main, R.id.TvFi));
        assertEquals("B", text(main, R.id.Tvbet1));
        assertEquals("1", text(main, R.id.Tvir));
        assertEquals("4", text(main, R.id.Tvpoint));
        assertEquals("4", prefs().getString("point", null));

        // Even clicks are banker and odd are player, 5 B against 4 P; 5 is below 6, so no tip is
        // given and no point is spent.
        for (int n = 0; n < 9; n++) {
            click(main, n % 2 == 0 ? R.id.banker_bet2 : R.id.player_bet2);
        }
        assertEquals(R.drawable.bet_rich, shown(main, R.id.betrich2));
        assertEquals("0", text(main, R.id.Tvjr));
        assertEquals("4", text(main, R.id.Tvpoint));

        // With the server stopped, the next result's request fails and the err1 toast appears.
        server.stop();
        click(main, R.id.player_bet2);
        assertEquals(string(R.string.err1), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTipEndsOnAWinOrOnTheThirdLoss() throws Exception {
        MainActivity main = launch();
        // Nine banker results (9 ≥ 6) give a tip on table 2. The next banker result wins it, ends
        // it and adds one bet and one win on the server.
        clicks(main, R.id.banker_bet2, 9);
        assertEquals("1", text(main, R.id.Tvjr));
        click(main, R.id.banker_bet2);
        assertEquals(R.drawable.bet_player_rich, shown(main, R.id.betrich2));
        assertEquals(string(R.string.bet2), ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(main, R.id.Tvjr));
        assertEquals("[{\"user\":\"device-1\",\"bet_time\":\"1\",\"win\":\"1\",\"lost\":\"0\"}]", stats());

        // A tip on table 1 takes a second point, 4 down to 3, yet bets stay enabled while it runs.
        clicks(main, R.id.banker_bet1, 9);
        assertEquals("3", text(main, R.id.Tvpoint));
        assertBets(main, true);
        // Three losses step through two warning images and toasts. The third loss ends the tip,
        // reapplies the gate at 3 points and adds a loss on the server.
        click(main, R.id.player_bet1);
        assertEquals(R.drawable.bet_banker2, shown(main, R.id.betrich1));
        assertEquals(string(R.string.betb2), ShadowToast.getTextOfLatestToast());
        click(main, R.id.player_bet1);
        assertEquals(R.drawable.bet_banker4, shown(main, R.id.betrich1));
        assertEquals(string(R.string.betb3), ShadowToast.getTextOfLatestToast());
        click(main, R.id.player_bet1);
        assertEquals(R.drawable.bet_banker_err, shown(main, R.id.betrich1));
        assertEquals(string(R.string.bet3), ShadowToast.getTextOfLatestToast());
        assertEquals("0", text(main, R.id.Tvir));
        assertBets(main, false);
        assertEquals("[{\"user\":\"device-1\",\"bet_time\":\"2\",\"win\":\"1\",\"lost\":\"1\"}]", stats());
    }

    @Test
    public void checkInRewardsAPointThenWaitsTenMinutes() throws Exception {
        MainActivity main = launch();
        // Check-in adds a point, 5 to 6, and starts a ten-minute countdown whose start is stored
        // as THE_DATE. The regex allows for seconds already passed.
        click(main, R.id.checkin);
        assertEquals("6", text(main, R.id.Tvpoint));
        assertEquals(View.GONE, main.findViewById(R.id.checkin).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ttime).getVisibility());
        assertTrue(text(main, R.id.ttime).matches("(10:00|09:[0-5]\\d)"));
        assertNotEquals(0, prefs().getLong("THE_DATE", 0));

        // Backdating the start by 4 minutes leaves about 6, shown as 06:00 or 05:59. After 7
        // minutes of main-looper time the button returns and THE_DATE is reset to 0.
        prefs().edit().putLong("THE_DATE", System.currentTimeMillis() - Duration.ofMinutes(4).toMillis()).commit();
        MainActivity restarted = mainWith("6").get();
        assertEquals(View.GONE, restarted.findViewById(R.id.checkin).getVisibility());
        assertTrue(text(restarted, R.id.ttime).matches("0[56]:\\d\\d"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(7));
        assertEquals(View.VISIBLE, restarted.findViewById(R.id.checkin).getVisibility());
        assertEquals(0, prefs().getLong("THE_DATE", -1));

        prefs().edit().putLong("THE_DATE", System.currentTimeMillis() - Duration.ofMinutes(11).toMillis()).commit();
        MainActivity later = mainWith("6").get();
        assertEquals(View.VISIBLE, later.findViewById(R.id.checkin).getVisibility());
        assertEquals(0, prefs().getLong("THE_DATE", -1));
    }

    static long interstitials() {
        // Counts log entries under MobileAds.TAG whose message starts with "interstitial shown".
        return ShadowLog.getLogsForTag(MobileAds.TAG).stream().filter(l -> l.msg.startsWith("interstitial shown")).count();
    }

    @Test
    public void bannerAndAnInterstitialEveryFifteenActionsAndOnReset() {
        MainActivity main = mainWith("5").get();
        assertEquals("Ad", text(main, R.id.adView));
        // Actions count across both tables and include undo: 14 give no interstitial, the 15th
        // (undo on table 2) gives one, and reset gives another at once.
        clicks(main, R.id.tie_bet1, 14);
        assertEquals(0, interstitials());
        click(main, R.id.undo2);
        assertEquals(1, interstitials());
        click(main, R.id.reset2);
        assertEquals(2, interstitials());
    }

    @Test
    public void registerRefreshesThePointsOfThisDevice() {
        MainActivity main = mainWith("0").get();
        assertBets(main, false);
        // The server's new user for DEVICE has 5 points, so register lifts the gate.
        click(main, R.id.register);
        assertEquals("5", text(main, R.id.Tvpoint));
        assertEquals("1", text(main, R.id.Tvlogin));
        assertEquals("5", prefs().getString("point", null));
        assertBets(main, true);
    }
}
