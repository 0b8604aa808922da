/*
 * Gives each test a fresh server and a device with a fixed ANDROID_ID, plus helpers that drive the
 * screens. launch walks MainBG, Login and MainActivity, and mainWith opens the main screen
 * directly with chosen points. AsyncTask work runs inline, but its results are posted to the main
 * looper, so any action that may reach the server must be followed by idle, which click does.
 */
package com.lanmevex.baccaratbettip;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import appserver.AppServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Runs the app as a device would, against the server stand-in on this machine. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TextToastShadow.class)
public abstract class AppTestBase {

    /**
     * Set as ANDROID_ID in startDevice, so Login registers under this name and tests ask the
     * server about it.
     */
    static final String DEVICE = "device-1";

    AppServer server;

    @Before
    public void startDevice() throws Exception {
        // Each test gets a new AppServer with no users, so the first request naming DEVICE creates
        // it with 5 points.
        server = new AppServer().start(AppServer.PORT);
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, DEVICE);
        // Gives any MediaPlayer data source a 500 ms duration and no preparation delay, since
        // ShadowMediaPlayer rejects a source it has no info for.
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // Runs doInBackground on the calling thread, so HTTP calls finish inside performClick;
        // onPostExecute still waits for idle.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The activity that {@code from} started last, brought up as a device would. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from, Class<T> expected) throws Exception {
        // getNextStartedActivity removes the intent it returns, so each call moves on to the next
        // started screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(expected, next).setup().get();
    }

    /** From the launcher to the main screen, logging in on the first run. */
    static MainActivity launch() throws Exception {
        MainBG bg = Robolectric.buildActivity(MainBG.class).setup().get();
        Intent next = shadowOf(bg).getNextStartedActivity();
        // Login comes first only while no user is saved; a second launch in the same test goes
        // straight to MainActivity.
        if (next.getComponent().getClassName().equals(Login.class.getName())) {
            Login login = Robolectric.buildActivity(Login.class, next).setup().get();
            login.findViewById(R.id.login).performClick();
            idle();
            return follow(login, MainActivity.class);
        }
        return Robolectric.buildActivity(MainActivity.class, next).setup().get();
    }

    /**
     * Skips MainBG, Login and the server: the extras alone give MainActivity a logged-in DEVICE
     * with the given points, for example "4" to see bets disabled.
     */
    static ActivityController<MainActivity> mainWith(String point) {
        Bundle extras = new Bundle();
        extras.putString("user", DEVICE);
        extras.putString("point", point);
        extras.putString("login", "1");
        return Robolectric.buildActivity(MainActivity.class, new Intent().putExtras(extras)).setup();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    static void clicks(Activity activity, int id, int times) {
        for (int n = 0; n < times; n++) {
            click(activity, id);
        }
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static int shown(Activity activity, int id) {
        // Gives the resource id that the image's drawable was loaded from, for comparing with
        // R.drawable values.
        return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    static int cell(Activity activity, int table, int n) {
        // Resolves the view named sc<table>_<n>, so table 2, cell 3 reads view sc2_3.
        return shown(activity, activity.getResources().getIdentifier("sc" + table + "_" + n, "id", activity.getPackageName()));
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }

    static String string(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
