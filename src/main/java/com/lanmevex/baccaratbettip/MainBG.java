/*
 * Routes a launch without showing a layout: if a user saved by Login is found in
 * SharedPreferences, it opens MainActivity with that user and its points; otherwise it opens
 * Login.
 */
package com.lanmevex.baccaratbettip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class MainBG extends AppCompatActivity {

    final String PREF_NAME = "Preferences";
    final String KEY_USER = "user";
    final String KEY_POINT = "point";
    SharedPreferences sp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sp = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String user = sp.getString(KEY_USER, null);

        if (user != null) {
            Intent intent = new Intent(MainBG.this, MainActivity.class);
            Bundle extras = new Bundle();
            extras.putString("user", user);
            // Points fall back to "0" if only the user was saved; the login flag "1" matches what
            // Login passes.
            extras.putString("point", sp.getString(KEY_POINT, "0"));
            extras.putString("login", "1");
            intent.putExtras(extras);
            startActivity(intent);
        } else {
            Intent login = new Intent(MainBG.this, Login.class);
            startActivity(login);
        }
        // Finishing in both branches takes this screen off the back stack, so pressing back does
        // not return to it.
        finish();
    }
}
