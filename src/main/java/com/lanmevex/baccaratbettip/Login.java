/*
 * Registers this device with the server and, on success, stores the returned user and points and
 * opens MainActivity. The click builds a request keyed by the device's ANDROID_ID. An AsyncTask
 * fetches it off the main thread through HTTPDataHandler, and onPostExecute handles the answer
 * back on the main thread. MainBG reads the stored values on later launches to skip this screen.
 */
package com.lanmevex.baccaratbettip;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Login extends AppCompatActivity {

    /**
     * These names must match those in MainBG and in the tests' prefs(), which read the same file
     * and keys.
     */
    final String PREF_NAME = "Preferences";
    final String KEY_USER = "user";
    final String KEY_POINT = "point";
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_act);

        findViewById(R.id.login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String android_id = Settings.Secure.getString(getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                String url = getResources().getString(R.string.regisUrl);
                // The id is appended without URL encoding; in the tests this gives regisUrl +
                // "?user=device-1".
                new regisUrl().execute(url + "?user=" + android_id);
            }
        });
    }

    private class regisUrl extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... urls) {
            HTTPDataHandler hh = new HTTPDataHandler();
            return hh.GetHTTPData(urls[0]);
        }

        protected void onPostExecute(String result) {
            if (result != null) {
                try {
                    // Only the first object of the array is read. An empty array or a missing key
                    // throws JSONException, which is only logged, so the user stays here with no
                    // message. Example: [{"user":"device-1","point":"5"}] stores device-1 and 5.
                    JSONObject json = new JSONArray(result).getJSONObject(0);
                    String user = json.getString("user");
                    String point = json.getString("point");

                    sp = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                    editor = sp.edit();
                    editor.putString(KEY_USER, user);
                    editor.putString(KEY_POINT, point);
                    // commit writes synchronously, so the values are stored before MainActivity
                    // starts and this screen finishes.
                    editor.commit();

                    Intent intent = new Intent(Login.this, MainActivity.class);
                    Bundle extras = new Bundle();
                    extras.putString("user", user);
                    extras.putString("point", point);
                    extras.putString("login", "1");
                    intent.putExtras(extras);
                    startActivity(intent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // A null result means HTTPDataHandler failed, as when the server is down;
                // StartTest expects this toast and no new screen.
                Toast.makeText(Login.this, getResources().getString(R.string.err1), Toast.LENGTH_LONG).show();
            }
        }
    }
}
