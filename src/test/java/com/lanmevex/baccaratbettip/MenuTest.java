/*
 * Checks the main screen's menu and the screens it opens, against the server from AppTestBase:
 * login, logout, member stats, help, top-up, the Facebook page and the exit prompt.
 */
package com.lanmevex.baccaratbettip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.KeyEvent;

import java.lang.reflect.Constructor;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class MenuTest extends AppTestBase {

    static String serverPoints() {
        // The regis endpoint returns the user's points without changing them, so it reads the
        // server's balance.
        return new HTTPDataHandler().GetHTTPData(string(R.string.regisUrl) + "?user=" + DEVICE);
    }

    @Test
    public void getLoginOpensLogin() throws Exception {
        MainActivity main = mainWith("5").get();
        click(main, R.id.getLogin);
        follow(main, Login.class);
    }

    @Test
    public void logoutForgetsTheUserAndGoesBackToLogin() throws Exception {
        MainActivity main = launch();
        // Logout removes both stored keys and starts MainBG, which finds no user and goes on to
        // Login.
        click(main, R.id.logout);
        assertNull(prefs().getString("user", null));
        assertNull(prefs().getString("point", null));
        MainBG bg = follow(main, MainBG.class);
        assertEquals(Login.class.getName(), shadowOf(bg).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void memberShowsTheStatsThatTheServerKeeps() throws Exception {
        MainActivity main = launch();
        // Records one tip on the server directly; err=1 counts as a win, so Member should show 1
        // bet, 1 win and 0 losses.
        new HTTPDataHandler().GetHTTPData(string(R.string.urlBet) + "?bacctxt=BBBBBBBBB&user=" + DEVICE + "&err=1&x=2");
        click(main, R.id.member);
        Member member = follow(main, Member.class);
        assertEquals("1", text(member, R.id.bet_time));
        assertEquals("1", text(member, R.id.win_time));
        assertEquals("0", text(member, R.id.lost_time));
        assertEquals("Ad", text(member, R.id.adView));
        click(member, R.id.close);
        assertTrue(member.isFinishing());
    }

    @Test
    public void helpFadesInAndCloses() throws Exception {
        MainActivity main = mainWith("5").get();
        click(main, R.id.help);
        assertEquals(R.anim.fade_in, shadowOf(main).getPendingTransitionEnterAnimationResourceId());
        HelpAct help = follow(main, HelpAct.class);
        click(help, R.id.close);
        assertTrue(help.isFinishing());
    }

    @SuppressWarnings("unchecked")
    static void topupAnswer(MemberTopup topup, String proid) throws Exception {
        // topupUrl is a private inner AsyncTask of MemberTopup, reached by reflection; its
        // constructor takes the enclosing MemberTopup. Running it hands the app the server's
        // top-up answer without a store purchase, and idle then delivers onPostExecute.
        Constructor<?> task = Class.forName(MemberTopup.class.getName() + "$topupUrl").getDeclaredConstructor(MemberTopup.class);
        task.setAccessible(true);
        ((AsyncTask<String, Void, String>) task.newInstance(topup))
                .execute(string(R.string.topupUrl) + "?user=" + DEVICE + "&proid=" + proid);
        idle();
    }

    @Test
    public void topUpAnswersUnpaidAndRefusesAnUnsignedPurchase() throws Exception {
        MainActivity main = launch();
        click(main, R.id.addpoint);
        MemberTopup topup = follow(main, MemberTopup.class);
        assertEquals(DEVICE, text(topup, R.id.username));
        assertEquals("Ad", text(topup, R.id.adView));

        // Only checks that each order button can be pressed without an exception.
        for (int id : new int[] {R.id.order3, R.id.order4, R.id.order5}) {
            click(topup, id);
        }
        Intent purchase = new Intent()
                .putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"points_555\",\"purchaseTime\":\"1\",\"orderId\":\"o1\",\"packageName\":\"p\"}")
                .putExtra("INAPP_DATA_SIGNATURE", "c2lnbmF0dXJl");
        // Request code 1001 with RESULT_OK hands back a purchase the app refuses: no screen opens
        // and the server still holds 5 points.
        topup.onActivityResult(1001, Activity.RESULT_OK, purchase);
        idle();
        assertNull(shadowOf(topup).getNextStartedActivity());
        assertTrue(serverPoints().contains("\"point\":\"5\""));

        // points_555 is a known product, so the server adds 555 to 5; the app shows top1 and opens
        // MainActivity showing 560.
        topupAnswer(topup, "points_555");
        assertEquals(string(R.string.top1), ShadowToast.getTextOfLatestToast());
        MainActivity topped = follow(topup, MainActivity.class);
        assertEquals("560", text(topped, R.id.Tvpoint));

        // An unknown product leaves status "0", so the app shows top2 and reopens MemberTopup.
        topupAnswer(topup, "points_none");
        assertEquals(string(R.string.top2), ShadowToast.getTextOfLatestToast());
        assertEquals(DEVICE, text(follow(topup, MemberTopup.class), R.id.username));
    }

    @Test
    public void facebookOpensItsPage() {
        MainActivity main = mainWith("5").get();
        click(main, R.id.gotoFacebook);
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(string(R.string.facebookUrl)), view.getData());
    }

    @Test
    public void exitAsksFirstThenClosesTheMainScreen() throws Exception {
        MainActivity main = mainWith("5").get();
        // Back on the main screen opens the Exit prompt instead of closing; no finishes the prompt
        // and starts nothing.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Exit stay = follow(main, Exit.class);
        click(stay, R.id.no);
        assertTrue(stay.isFinishing());
        assertNull(shadowOf(stay).getNextStartedActivity());

        click(main, R.id.close);
        Exit leave = follow(main, Exit.class);
        // Yes sends a CLEAR_TOP intent to MainActivity, and a MainActivity built from it finishes
        // itself.
        click(leave, R.id.yes);
        Intent exit = shadowOf(leave).getNextStartedActivity();
        assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        MainActivity closing = Robolectric.buildActivity(MainActivity.class, exit).setup().get();
        assertTrue(closing.isFinishing());
    }
}
