/*
 * Shows one member's betting statistics in a window that covers part of the screen. onCreate reads
 * the "user" extra, appends it to the memberUrl resource and starts the getStat task. It then
 * loads a banner ad, sizes the close button and applies fonts and padding to the labels. getStat
 * fetches the reply through HTTPDataHandler off the main thread and parses it as a JSON array in
 * onPostExecute. It writes bet_time, win and lost into the three value views, and a null reply or
 * a parse error shows the err1 toast.
 */
package com.lanmevex.baccaratbettip;

import android.app.ProgressDialog;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Member extends AppCompatActivity {

    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_act);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        // Padding is 5% of 83% of the screen width, and each cast truncates: on a 1080-pixel-wide
        // screen marginPanel is 896 and padding is 44.
        int marginPanel = (int)(widthPixels * 0.83);

        int padding = (int)(marginPanel * 0.05);

        // The window is 97% of the width and 40% of the height, for example 1047 by 768 pixels on
        // a 1080 by 1920 display.
        getWindow().setLayout((int) (widthPixels * 0.97),(int) (heightPixels*0.4));

        // getExtras() must be non-null and hold "user"; the value is appended to the URL as it
        // stands.
        String user = getIntent().getExtras().getString("user");
        String memberIP = getResources().getString(R.string.memberUrl);
        String memberUrl = memberIP+"?user="+user;
        // The result is applied in onPostExecute on the main thread after setContentView has run,
        // so the value views it looks up already exist.
        new getStat().execute(memberUrl);

        // Load Banner Ad
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Close btn -->
        ImageView close = (ImageView) findViewById(R.id.close);
        close.getLayoutParams().height = (int) (heightPixels*0.04);
        close.getLayoutParams().width = (int) (widthPixels*0.08);
        close.requestLayout();
        ( (ImageView) findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Font init
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Cloud-Bold.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Cloud-Light.ttf");
        ( (TextView) findViewById(R.id.stat_title)).setTypeface(font);
        TextView bet_title = (TextView) findViewById(R.id.bet_title);
        bet_title.setTypeface(font2);
        TextView win_title = (TextView) findViewById(R.id.win_title);
        win_title.setTypeface(font2);
        TextView lost_title = (TextView) findViewById(R.id.lost_title);
        lost_title.setTypeface(font2);

        TextView bet_time = (TextView) findViewById(R.id.bet_time);
        bet_time.setTypeface(font2);
        TextView win_time = (TextView) findViewById(R.id.win_time);
        win_time.setTypeface(font2);
        TextView lost_time = (TextView) findViewById(R.id.lost_time);
        lost_time.setTypeface(font2);

        bet_title.setPadding(padding,0,padding,0);
        win_title.setPadding(padding,0,padding,0);
        lost_title.setPadding(padding,0,padding,0);
        win_time.setPadding(padding,0,padding,0);
        bet_time.setPadding(padding,0,padding,0);
        lost_time.setPadding(padding,0,padding,0);


    }

    private class getStat extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialog;

        protected String doInBackground(String... urls) {
            String memberUrl = urls[0];
            HTTPDataHandler hh = new HTTPDataHandler();
            String stream = hh.GetHTTPData(memberUrl);
            return stream;
        }

        @Override
        protected void onPreExecute() {}

        protected void onPostExecute(String result) {
            if(result != null) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // Every element writes the same three views, so when there are several
                    // elements only the last one stays visible.
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        // getString throws JSONException when a key is missing, so all four keys
                        // must be present, user included, or the catch shows err1.
                        String user = jsonObject.getString("user");
                        String bet_time = jsonObject.getString("bet_time");

                        String win = jsonObject.getString("win");
                        String lost = jsonObject.getString("lost");

                        TextView bet_time1 = (TextView) findViewById(R.id.bet_time);
                        TextView win1 = (TextView) findViewById(R.id.win_time);
                        TextView lost1 = (TextView) findViewById(R.id.lost_time);

                        bet_time1.setText(bet_time);
                        win1.setText(win);
                        lost1.setText(lost);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(Member.this, getResources().getString(R.string.err1), Toast.LENGTH_LONG).show();
                }
            } else{
                // A null reply from GetHTTPData gets the same err1 toast as a parse failure.
                Toast.makeText(Member.this, getResources().getString(R.string.err1), Toast.LENGTH_LONG).show();
            }
        }

    }


}
