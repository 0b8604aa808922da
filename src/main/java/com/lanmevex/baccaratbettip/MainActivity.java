/*
 * Keeps a two-table baccarat scoreboard: each tap paints a Banker, Player or Tie result into a
 * 60-cell grid and appends B, P or T to a text history. With no tip active and at least nine
 * non-tie results, the last nine go to a server whose JSON reply can start a tip. Later Banker or
 * Player results move that tip through steps to a win or, at step four, a loss, and either outcome
 * is reported over HTTP. Hidden TextViews hold this state between taps. Server points gate the six
 * result buttons, interstitials follow repeated taps, and a rewarded video requests points behind
 * a ten-minute cooldown.
 */
package com.lanmevex.baccaratbettip;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Activity for the whole screen and listener for rewarded-video events. Public methods that take a
 * View are click handlers. Three AsyncTask subclasses make the HTTP calls, and their post-execute
 * steps write into the same hidden TextViews the tap handlers read, so the order in which replies
 * arrive decides the visible state.
 */
public class MainActivity extends AppCompatActivity implements RewardedVideoAdListener {

    /**
     * Resource IDs most recently resolved with getIdentifier for a sc1_, sc2_ or bet_bg view. Each
     * loop and handler overwrites them, so they carry no state from one call to the next.
     */
    int Ri, Rj;
    /**
     * Looked up again at the start of each handler that uses them. Tvi and Tvj hold the next free
     * cell number for each table; TVrich1 and TVrich2 hold the B/P/T history strings.
     */
    TextView Tvi, Tvj, TVrich1, TVrich2;
    /**
     * Working copies of the next-cell numbers parsed from Tvi and Tvj. The text views, not these
     * ints, are what persist between taps.
     */
    int i = 0;
    int j = 0;

    private static String url;

    private AnimationDrawable animationDrawable;

    /**
     * SharedPreferences file opened in private mode. getMember writes KEY_POINT after each server
     * reply, and Logout removes both keys. The check-in time is stored under the literal key
     * "THE_DATE".
     */
    final String PREF_NAME = "Preferences";
    final String KEY_USER = "user";
    final String KEY_POINT = "point";
    final long THE_DATE = 0;
    SharedPreferences sp;
    SharedPreferences.Editor editor;

    private InterstitialAd mInterstitialAd;
    /**
     * Counts taps on the result and undo buttons; at 15 an interstitial is requested and the count
     * drops back to 1. Example: after an ad the count is 1, so taps raise it to 2, 3 and on up to
     * 15, which brings the next ad on the 14th tap.
     */
    public int addTime = 0;

    private AdView mAdView;

    /**
     * Single rewarded-video instance from the Mobile Ads SDK. It must be obtained in onCreate
     * before loadRewardedVideoAd or showRewardedVideo runs, since both call methods on it.
     */
    private RewardedVideoAd rewardedVideoAd;
    public static int qtime = 6000000;

    /**
     * Sets up ads, restores the check-in cooldown, fills user and point from the launching intent,
     * sets whether the result buttons are enabled, and sizes views from the screen metrics. Ad and
     * cooldown setup run before the EXIT check, so they happen even when the activity finishes at
     * once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // sp and editor are fields that the timer and ad callbacks reassign later before they
        // write.
        sp = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();

        //Reward Video Ad
        MobileAds.initialize(this,getString(R.string.reward_vdo_id));
        // The listener is set before the first load so that load, completion and reward callbacks
        // reach this activity.
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(this);
        rewardedVideoAd.setRewardedVideoAdListener(this);
        // Starts fetching a video now so that one may be ready when the check-in icon is tapped.
        loadRewardedVideoAd();

        // Get Extras
        Bundle extras = getIntent().getExtras();

        // Google Admob ----------================
        mAdView = (AdView) findViewById(R.id.adView);
        // Banner request with default settings. Loading is asynchronous and does not hold up the
        // rest of onCreate.
        final AdRequest adRequest = new AdRequest.Builder()
                .build();
        mAdView.loadAd(adRequest);

        TextView Tvlogin = (TextView) findViewById(R.id.Tvlogin);
        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
        TextView Tvpoint = (TextView) findViewById(R.id.Tvpoint);
        ImageView addpoint = (ImageView) findViewById(R.id.addpoint);

        // The cooldown is stored as the epoch milliseconds of the last completed video; 0 means no
        // cooldown is pending.
        Date d = Calendar.getInstance().getTime();
        long lastDate = sp.getLong("THE_DATE", 0);
        final ImageView checkin = (ImageView) findViewById(R.id.checkin);
        final TextView ttime = (TextView) findViewById(R.id.ttime);

        Date then = new Date(lastDate);

        // A stored time means a video was finished earlier. If ten minutes have passed, check-in
        // is offered again; otherwise a countdown for the remaining time starts.
        if(lastDate != 0) {
            //Check Date (Video Checkin)
            long diff = d.getTime() - then.getTime();
            // Elapsed time is cut to whole minutes by integer division. Example: 599999 ms, just
            // under ten minutes, gives 599 s and then 9 min, which still counts as inside the
            // cooldown.
            long seconds = diff / 1000;
            long typeMin = seconds / 60;
            // After ten or more minutes the stored time is cleared to 0, so the next start takes
            // the no-cooldown branch, and the icon now opens a rewarded video.
            if (typeMin >= 10) {
                sp = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                editor = sp.edit();
                editor.putLong("THE_DATE", 0);
                editor.commit();
                checkin.setVisibility(View.VISIBLE);
                checkin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showRewardedVideo();
                    }
                });
            }else{
                // Remaining cooldown in milliseconds out of ten minutes. Example: 270000 ms
                // elapsed leaves 330000 ms, which the ticks show from 05:30 downward, once per
                // second.
                long timeT = 600000 - (d.getTime() - then.getTime());
                new CountDownTimer(timeT, 1000) {
                    public void onTick(long millisTilFinished) {
                        // Each tick shows the timer and hides the check-in icon, so the icon stays
                        // hidden until onFinish.
                        ttime.setVisibility(View.VISIBLE);
                        checkin.setVisibility(View.GONE);
                        // Formatting the remaining milliseconds as a UTC time gives plain minutes
                        // and seconds with no zone offset. This works because the value stays
                        // below one hour.
                        SimpleDateFormat df = new SimpleDateFormat("mm:ss");
                        df.setTimeZone(TimeZone.getTimeZone("UTC"));
                        String times = df.format(millisTilFinished);
                        ttime.setText(times);
                    }

                    public void onFinish() {
                        // When the countdown ends, the stored time is cleared and check-in is
                        // offered again, just as in the ten-minute branch above.
                        sp = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                        editor = sp.edit();
                        editor.putLong("THE_DATE", 0);
                        editor.commit();
                        checkin.setVisibility(View.VISIBLE);
                        checkin.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                showRewardedVideo();
                            }
                        });
                    }
                }.start();
            }

        }else{
            // No stored time, so check-in is available immediately.
            checkin.setVisibility(View.VISIBLE);
            checkin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showRewardedVideo();
                }
            });
        }

        String login = Tvlogin.getText().toString();

        // An EXIT extra makes the activity finish at once, before login handling and view sizing
        // run.
        Intent intent = getIntent();
        if (intent.getBooleanExtra("EXIT", false)) {
            finish();
            return;
        }

        if(login == "0"){
                Intent login1 = new Intent(MainActivity.this, Login.class);
                startActivity(login1);
        }else if(login == null){
                Intent login1 = new Intent(MainActivity.this, Login.class);
                startActivity(login1);
        }

        // The launching intent supplies user, point and login as strings. Without extras the login
        // screen opens and the fields get placeholder values.
        if(extras !=null) {
                String user = extras.getString("user");
                String ppoint = extras.getString("point");
                Tvlogin.setText(extras.getString("login"));
                Tvuser.setText(user);
                Tvpoint.setText(ppoint);
        }else{
                Intent login1 = new Intent(MainActivity.this, Login.class);
                startActivity(login1);
                Tvlogin.setText("0");
                Tvuser.setText("");
                Tvpoint.setText("0");
        }

        // Tvpoint must hold an integer string here, or Integer.parseInt throws
        // NumberFormatException. When extras are present, this means the point extra must be
        // numeric.
        int point = Integer.parseInt(((TextView)findViewById(R.id.Tvpoint)).getText().toString());

        ImageView banker_bet1 = (ImageView) findViewById(R.id.banker_bet1);
        ImageView banker_bet2 = (ImageView) findViewById(R.id.banker_bet2);
        ImageView tie_bet1 = (ImageView) findViewById(R.id.tie_bet1);
        ImageView tie_bet2 = (ImageView) findViewById(R.id.tie_bet2);
        ImageView player_bet1 = (ImageView) findViewById(R.id.player_bet1);
        ImageView player_bet2 = (ImageView) findViewById(R.id.player_bet2);

        // Step counters for the tip on each table, read from the layout's text; 0 means no tip is
        // active on that table.
        int ri = Integer.parseInt(((TextView)findViewById(R.id.Tvir)).getText().toString());
        int rj = Integer.parseInt(((TextView)findViewById(R.id.Tvjr)).getText().toString());

        // Button rule, repeated after state changes across this class. Five or more points enable
        // all six result buttons; below that they stay enabled only while either table has an
        // active tip. Example: 3 points with Tvir 2 and Tvjr 0 keeps them enabled, while 3 points
        // with both at 0 disables them.
        if(point >= 5){
            banker_bet1.setEnabled(true);
            banker_bet2.setEnabled(true);
            tie_bet1.setEnabled(true);
            tie_bet2.setEnabled(true);
            player_bet1.setEnabled(true);
            player_bet2.setEnabled(true);
        }else if(ri == 0 && rj == 0){
            banker_bet1.setEnabled(false);
            banker_bet2.setEnabled(false);
            tie_bet1.setEnabled(false);
            tie_bet2.setEnabled(false);
            player_bet1.setEnabled(false);
            player_bet2.setEnabled(false);

        }else{
            banker_bet1.setEnabled(true);
            banker_bet2.setEnabled(true);
            tie_bet1.setEnabled(true);
            tie_bet2.setEnabled(true);
            player_bet1.setEnabled(true);
            player_bet2.setEnabled(true);

        }

        //Get Height and Width of any device
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The sizes below are fractions of the full display in pixels, so the layout scales with
        // screen size rather than density.
        int dWidth = metrics.widthPixels;
        int dHeight = metrics.heightPixels;
        // Base cell size is 8% of the width by 4% of the height, truncated. Example: a 1080 by
        // 1920 display gives 86 by 76 pixels.
        final int itemWidth = (int) (dWidth * 0.08);
        final int itemHeight = (int) (dHeight * 0.04);

        // resize topup banner
        ImageView stopup = (ImageView) findViewById(R.id.topup_title);
        // The top-up banner is one cell high and 1.9 cells wide; with a base width of 86 that is
        // 163 pixels.
        stopup.getLayoutParams().height = itemHeight;
        stopup.getLayoutParams().width = (int) (itemWidth * 1.9);
        stopup.requestLayout();

        // resize bet_bg bar
        for (int r = 1;r<=13;r++){
            // Views bet_bg1 to bet_bg13 are found by name through getIdentifier. Each name must
            // exist in the layout, since an unknown name yields ID 0 and findViewById then returns
            // null.
            String x = "bet_bg"+r;
            Ri = getResources().getIdentifier(x, "id", getPackageName());
            ImageView iv = (ImageView) findViewById(Ri);
            // Height is 0.1% of the cell height, truncated to an int, so any cell height below
            // 1000 pixels gives a height of 0.
            iv.getLayoutParams().height = (int) (itemHeight * 0.001 );
            iv.getLayoutParams().width = itemWidth;
            iv.requestLayout();
        }

        // resize bet_bg11 bar
            ImageView bg11 = (ImageView) findViewById(R.id.bet_bg11);
            // bet_bg11 was already sized in the loop. This later write wins and narrows it to 30%
            // of a cell width, which is 25 pixels for a base width of 86.
            bg11.getLayoutParams().height = (int) (itemHeight * 0.001 );
            bg11.getLayoutParams().width = (int) (itemWidth * 0.3);
            bg11.requestLayout();

        // resize scoreboard
        for (int r = 1;r<=60;r++){
            // The 60 cells of table one, sc1_1 to sc1_60, each get the base cell size. The add,
            // undo and reset handlers address the same names.
            String x = "sc1_"+r;
            Ri = getResources().getIdentifier(x, "id", getPackageName());
            ImageView iv = (ImageView) findViewById(Ri);
            iv.getLayoutParams().height = itemHeight;
            iv.getLayoutParams().width = itemWidth;
            iv.requestLayout();
        }
        // Same sizing for the 60 cells of table two, sc2_1 to sc2_60.
        for (int r = 1;r<=60;r++){
            String x = "sc2_"+r;
            Rj = getResources().getIdentifier(x, "id", getPackageName());
            ImageView iv = (ImageView) findViewById(Rj);
            iv.getLayoutParams().height = itemHeight;
            iv.getLayoutParams().width = itemWidth;
            iv.requestLayout();
        }

        //resize member icon
        ImageView sMem = (ImageView) findViewById(R.id.member);
        // Toolbar icons are 80% of a cell high and one cell wide.
        sMem.getLayoutParams().height = (int) (itemHeight * 0.8 );
        sMem.getLayoutParams().width = itemWidth;
        sMem.requestLayout();

        //resize help icon
        ImageView shelp = (ImageView) findViewById(R.id.help);
        shelp.getLayoutParams().height = (int) (itemHeight * 0.8);
        shelp.getLayoutParams().width = itemWidth;
        shelp.requestLayout();

        //resize logout icon
        ImageView logout = (ImageView) findViewById(R.id.logout);
        logout.getLayoutParams().height = (int) (itemHeight * 0.8);
        logout.getLayoutParams().width = itemWidth;
        logout.requestLayout();

        //resize close icon
        ImageView sClose = (ImageView) findViewById(R.id.close);
        sClose.getLayoutParams().height = (int) (itemHeight * 0.8);
        sClose.getLayoutParams().width = itemWidth;
        sClose.requestLayout();

        //resize scoreboard
        ImageView rst1 = (ImageView) findViewById(R.id.table1);
        // Only the height of these table images is set; their width comes from the layout.
        rst1.getLayoutParams().height = itemHeight;
        rst1.requestLayout();

        ImageView rst2 = (ImageView) findViewById(R.id.table2);
        rst2.getLayoutParams().height = itemHeight;
        rst2.requestLayout();

        // resize bet rich
        ImageView betr1 = (ImageView) findViewById(R.id.betrich1);
        betr1.getLayoutParams().height = itemHeight;
        betr1.getLayoutParams().width = itemWidth;
        betr1.requestLayout();

        ImageView betr2 = (ImageView) findViewById(R.id.betrich2);
        betr2.getLayoutParams().height = itemHeight;
        betr2.getLayoutParams().width = itemWidth;
        betr2.requestLayout();

        TableLayout rs1 = (TableLayout) findViewById(R.id.scoreboard1);
        // Each scoreboard TableLayout is six cells high, which is 456 pixels for a cell height of
        // 76.
        rs1.getLayoutParams().height = (int) (itemHeight * 6);
        rs1.requestLayout();

        TableLayout rs2 = (TableLayout) findViewById(R.id.scoreboard2);
        rs2.getLayoutParams().height = (int) (itemHeight * 6);
        rs2.requestLayout();

        //resize undo1
        ImageView undo1 = (ImageView) findViewById(R.id.undo1);
        undo1.getLayoutParams().height = itemHeight;
        undo1.getLayoutParams().width = itemWidth;
        undo1.requestLayout();

        //resize undo2
        ImageView undo2 = (ImageView) findViewById(R.id.undo2);
        undo2.getLayoutParams().height = itemHeight;
        undo2.getLayoutParams().width = itemWidth;
        undo2.requestLayout();

        //resize reset1
        ImageView reset1 = (ImageView) findViewById(R.id.reset1);
        reset1.getLayoutParams().height = itemHeight;
        reset1.getLayoutParams().width = itemWidth;
        reset1.requestLayout();

        //resize reset2
        ImageView reset2 = (ImageView) findViewById(R.id.reset2);
        reset2.getLayoutParams().height = itemHeight;
        reset2.getLayoutParams().width = itemWidth;
        reset2.requestLayout();

        //resize banker bet1
        ImageView bank_bet1 = (ImageView) findViewById(R.id.banker_bet1);
        // The six result buttons are 1.4 cells in each direction: 120 by 106 pixels for a base of
        // 86 by 76.
        bank_bet1.getLayoutParams().height = (int) (itemHeight * 1.4);
        bank_bet1.getLayoutParams().width = (int) (itemWidth * 1.4);
        bank_bet1.requestLayout();

        //resize banker bet2
        ImageView bank_bet2 = (ImageView) findViewById(R.id.banker_bet2);
        bank_bet2.getLayoutParams().height = (int) (itemHeight * 1.4);
        bank_bet2.getLayoutParams().width = (int) (itemWidth * 1.4);
        bank_bet2.requestLayout();

        //resize tie bet1
        ImageView tie_bet1_ = (ImageView) findViewById(R.id.tie_bet1);
        tie_bet1_.getLayoutParams().height = (int) (itemHeight * 1.4);
        tie_bet1_.getLayoutParams().width = (int) (itemWidth * 1.4);
        tie_bet1_.requestLayout();

        //resize tie bet2
        ImageView tie_bet2_ = (ImageView) findViewById(R.id.tie_bet2);
        tie_bet2_.getLayoutParams().height = (int) (itemHeight * 1.4);
        tie_bet2_.getLayoutParams().width = (int) (itemWidth * 1.4);
        tie_bet2_.requestLayout();

        //resize player bet1
        ImageView player_bet1_ = (ImageView) findViewById(R.id.player_bet1);
        player_bet1_.getLayoutParams().height = (int) (itemHeight * 1.4);
        player_bet1_.getLayoutParams().width = (int) (itemWidth * 1.4);
        player_bet1_.requestLayout();

        //resize player bet2
        ImageView player_bet2_ = (ImageView) findViewById(R.id.player_bet2);
        player_bet2_.getLayoutParams().height = (int) (itemHeight * 1.4);
        player_bet2_.getLayoutParams().width = (int) (itemWidth * 1.4);
        player_bet2_.requestLayout();

        //resize addpoint
        addpoint.getLayoutParams().height = (int) (itemHeight * 1.1);
        // The add-point icon is 1.1 cells high (83 pixels for a height of 76) and one cell wide.
        addpoint.getLayoutParams().width = itemWidth;
        addpoint.requestLayout();

        //resize point
        int left = (int) (itemWidth * 0.1);
        int top = (int) (itemHeight * 0.1);
        int right = (int) (itemWidth * 0.1);
        int bottom = (int) (itemHeight * 0.1);
        Tvpoint.setPadding(left,top,right,bottom);
        Tvpoint.requestLayout();
    }

    /**
     * Records a Banker result on table one, then either asks the server for a tip or moves the
     * active tip forward. Tvir counts steps 1 to 4. With a Player tip (Tvbet1 "P"), each Banker
     * result is a lost step and step 4 ends the tip as a loss. With any other tip, a Banker result
     * is a win that resets the counter.
     */
    public void addBanker1(View v){
        Tvi = (TextView) findViewById(R.id.Tvi);
        String i_ = Tvi.getText().toString();

        // Ad pacing shared with the other tap handlers. It runs before the 60-cell check, so taps
        // on a full grid still count.
        addTime++;
        Log.d("TAGaddTime", "onCreate: "+addTime);
        if(addTime >= 15){
            showAd();
            addTime = 1;
        }

        // Tvi must contain an integer; it starts at 1 and names the next empty cell.
        i = Integer.parseInt(i_);

        // Cells are numbered 1 to 60. Once Tvi reaches 61 the grid is full, and further results
        // are ignored until a reset or an undo.
        if(i <= 60) {
            String x = "sc1_" + i;
            Ri = getResources().getIdentifier(x, "id", getPackageName());
            ImageView cell = (ImageView) findViewById(Ri);
            cell.setImageResource(R.drawable.banker_win);
            i++;
            String i_txt = Integer.toString(i);

            TVrich1 = (TextView)findViewById(R.id.TVrich1);
            String vT = TVrich1.getText().toString();
            // Each recorded result adds one letter, so the history length stays one less than Tvi
            // as long as both start in step.
            String newvT =vT + "B";
            TVrich1.setText(newvT);
            Tvi.setText(i_txt);

            TextView Tvir = (TextView) findViewById(R.id.Tvir);
            String ir_txt = Tvir.getText().toString();
            // check point

            String ntlastnine = newvT.replace("T", "");
            // Tvir 0 means no tip is active on table one; any other value is the step reached so
            // far.
            int r1 = Integer.parseInt(ir_txt);
            if(r1 == 0) {
                // Ties are removed before counting, so nine Banker or Player results are needed no
                // matter how many ties fall between them.
                if(ntlastnine.length() >= 9) {
                    // Example: history BBTPBPPBTBB becomes BBPBPPBBB once ties are removed. Its
                    // length is exactly 9, so the whole string is sent; with 11 letters, the first
                    // two would be dropped.
                    String lastnine = ntlastnine.substring(ntlastnine.length() - 9, ntlastnine.length());
                    String url = this.getResources().getString(R.string.checkUrl);
                    // The query carries the nine letters and table 1. getUrl reads the reply and
                    // may start a tip on this table.
                    String url1 = url + "?bacctxt=" + lastnine + "&table=1";

                    new getUrl().execute(url1);
                }
            }else {
                // A Banker result moves the active tip one step forward. Steps 2 to 4 are handled
                // below, and the counter may be reset to 0 in the same call.
                int r2 = r1 + 1;
                Tvir.setText("" + r2);
                // Tvbet1 holds the side of the active tip, "P" or another value from the server,
                // set when getUrl started the tip.
                String bet = ((TextView) findViewById(R.id.Tvbet1)).getText().toString();

                //toast position
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int dWidth = metrics.widthPixels;
                int dHeight = metrics.heightPixels;
                // Toast offset from the top-right corner. Example: on 1080 by 1920 the x offset is
                // 1080*0.0384 = 41 pixels and the y offset is 1920*0.084 = 161 pixels.
                final int itemWidth = (int) (dWidth * 0.08 * 0.48);
                final int itemHeight = (int) (dHeight * 0.04 * 2.1);

                // Step 2 is the first result after the tip started.
                if (r2 == 2) {
                    // A Player tip meets a Banker result, which is a lost step, shown with the
                    // second-step image and message. The counter stays at 2 so the next result
                    // continues the tip.
                    if(bet.equals("P")){
                        ImageView iv = (ImageView) findViewById(R.id.betrich1);
                        iv.setImageResource(R.drawable.bet_player2);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.betp2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();
                    }else{
                        // Any other tip meets a Banker result, which is a win. The clap sound
                        // plays, the counter returns to 0 so a new nine-letter check can run, and
                        // the win and its step are sent to urlBet.
                        ImageView iv = (ImageView) findViewById(R.id.betrich1);
                        iv.setImageResource(R.drawable.bet_player_rich);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.clap);
                        music.start();

                        Tvir.setText("0");

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFi = (TextView) findViewById(R.id.TvFi);
                        String fi = TvFi.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        // Report query: TvFi holds the pattern text that started the tip, err=1
                        // marks a win, and x is the step it came on (x=2 here).
                        String url1 = url + "?bacctxt=" + fi + "&user=" + user + "&err=1&x=" + r2;

                        new recUrl().execute(url1);
                    }
                }

                // Step 3 splits the same way as step 2, using the third-step image and message
                // when a Player tip loses again.
                if (r2 == 3) {
                    if(bet.equals("P")){
                        ImageView iv = (ImageView) findViewById(R.id.betrich1);
                        iv.setImageResource(R.drawable.bet_player4);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.betp3), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();
                    }else{
                        ImageView iv = (ImageView) findViewById(R.id.betrich1);
                        iv.setImageResource(R.drawable.bet_player_rich);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.clap);
                        music.start();

                        Tvir.setText("0");

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFi = (TextView) findViewById(R.id.TvFi);
                        String fi = TvFi.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fi + "&user=" + user + "&err=1&x=" + r2;

                        new recUrl().execute(url1);
                    }
                }

                // Step 4 is the last. A Player tip that loses here ends as a loss, with the cry
                // sound and err=0; any other tip wins, as in the earlier steps.
                if (r2 == 4) {
                    if(bet.equals("P")){
                        ImageView iv = (ImageView) findViewById(R.id.betrich1);
                        iv.setImageResource(R.drawable.bet_player_err);

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.cry);
                        music.start();

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet3), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFi = (TextView) findViewById(R.id.TvFi);
                        String fi = TvFi.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        // A loss is reported with err=0 and no step number.
                        String url1 = url + "?bacctxt=" + fi + "&user=" + user + "&err=0";

                        new recUrl().execute(url1);
                    }else{
                        ImageView iv = (ImageView) findViewById(R.id.betrich1);
                        iv.setImageResource(R.drawable.bet_player_rich);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.clap);
                        music.start();

                        Tvir.setText("0");

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFi = (TextView) findViewById(R.id.TvFi);
                        String fi = TvFi.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fi + "&user=" + user + "&err=1&x=" + r2;

                        new recUrl().execute(url1);
                    }
                    // Whatever the outcome, step 4 leaves the table with no active tip.
                    Tvir.setText("0");

                    // With the tip over, the button rule is checked again, since a table returning
                    // to 0 can disable the buttons when points are below 5.
                    int point = Integer.parseInt(((TextView)findViewById(R.id.Tvpoint)).getText().toString());

                    ImageView banker_bet1 = (ImageView) findViewById(R.id.banker_bet1);
                    ImageView banker_bet2 = (ImageView) findViewById(R.id.banker_bet2);
                    ImageView tie_bet1 = (ImageView) findViewById(R.id.tie_bet1);
                    ImageView tie_bet2 = (ImageView) findViewById(R.id.tie_bet2);
                    ImageView player_bet1 = (ImageView) findViewById(R.id.player_bet1);
                    ImageView player_bet2 = (ImageView) findViewById(R.id.player_bet2);

                    int ri = Integer.parseInt(((TextView)findViewById(R.id.Tvir)).getText().toString());
                    int rj = Integer.parseInt(((TextView)findViewById(R.id.Tvjr)).getText().toString());

                    if(point >= 5){
                        banker_bet1.setEnabled(true);
                        banker_bet2.setEnabled(true);
                        tie_bet1.setEnabled(true);
                        tie_bet2.setEnabled(true);
                        player_bet1.setEnabled(true);
                        player_bet2.setEnabled(true);
                    }else if(ri == 0 && rj == 0){
                        banker_bet1.setEnabled(false);
                        banker_bet2.setEnabled(false);
                        tie_bet1.setEnabled(false);
                        tie_bet2.setEnabled(false);
                        player_bet1.setEnabled(false);
                        player_bet2.setEnabled(false);
                    }else{
                        banker_bet1.setEnabled(true);
                        banker_bet2.setEnabled(true);
                        tie_bet1.setEnabled(true);
                        tie_bet2.setEnabled(true);
                        player_bet1.setEnabled(true);
                        player_bet2.setEnabled(true);
                    }
                }
            }

        }

    }

    /**
     * Records a tie on table one. Ties go into the grid and the history but neither move a tip
     * forward nor trigger the nine-result check.
     */
    public void addTie1(View v){

        addTime++;
        Log.d("TAGaddTime", "onCreate: "+addTime);
        if(addTime >= 15){
            showAd();
            addTime = 1;
        }

        Tvi = (TextView) findViewById(R.id.Tvi);
        i = Integer.parseInt(Tvi.getText().toString());
        // Same 60-cell limit as addBanker1; on a full grid the tap only counts toward ad pacing.
        if(i <= 60) {
            String X = "sc1_" + i;
            Ri = getResources().getIdentifier(X, "id", getPackageName());
            ImageView cell = (ImageView) findViewById(Ri);
            cell.setImageResource(R.drawable.tie_win);
            i++;
            String i_txt = Integer.toString(i);

            TVrich1 = (TextView)findViewById(R.id.TVrich1);
            String vT = TVrich1.getText().toString();
            // The T stays in the history so that undo and the grid stay aligned; it is removed
            // only when the nine-letter window is built.
            String newvT =vT + "T";
            TVrich1.setText(newvT);

            Tvi.setText(i_txt);
        }
    }

    /**
     * Mirror of addBanker1 for a Player result on table one. With a Player tip it is a win; with
     * any other tip it is a lost step; step 4 ends the tip. Unlike addBanker1, the button rule is
     * checked after every recorded result, not only at step 4.
     */
    public void addPlayer1(View v){

        addTime++;
        Log.d("TAGaddTime", "onCreate: "+addTime);
        if(addTime >= 15){
            showAd();
            addTime = 1;
        }

        Tvi = (TextView) findViewById(R.id.Tvi);
        i = Integer.parseInt(Tvi.getText().toString());
        if(i <= 60){
            String X = "sc1_"+i;
            Ri = getResources().getIdentifier(X, "id", getPackageName());
            ImageView cell = (ImageView) findViewById(Ri);
            cell.setImageResource(R.drawable.player_win);
            i++;

            String i_txt = Integer.toString(i);
            TVrich1 = (TextView)findViewById(R.id.TVrich1);
            String vT = TVrich1.getText().toString();
            String newvT =vT + "P";
            TVrich1.setText(newvT);
            Tvi.setText(i_txt);

            // Step counter for table one's tip, read before this result is applied to it.
            final TextView Tvir = (TextView) findViewById(R.id.Tvir);
            int r1 = Integer.parseInt(Tvir.getText().toString());
            // check point
            String ntlastnine = newvT.replace("T", "");
            // No tip active: the same nine-result check as addBanker1, sending the last nine
            // tie-free letters with table 1.
            if(r1 == 0) {
                if(ntlastnine.length() >= 9) {

                    String lastnine = ntlastnine.substring(ntlastnine.length() - 9, ntlastnine.length());
                    String url = this.getResources().getString(R.string.checkUrl);
                    String url1 = url + "?bacctxt=" + lastnine + "&table=1";

                    new getUrl().execute(url1);
                }
            }else {
                // A Player result moves the active tip forward. Example: Tvir 1 becomes 2 and the
                // step-2 branch runs.
                final int r2 = r1 + 1;
                Tvir.setText("" + r2);
                String bet = ((TextView) findViewById(R.id.Tvbet1)).getText().toString();

                //toast position
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int dWidth = metrics.widthPixels;
                int dHeight = metrics.heightPixels;
                final int itemWidth = (int) (dWidth * 0.08 * 0.48);
                final int itemHeight = (int) (dHeight * 0.04 * 2.1);

                if (r2 == 2) {
                    // A Player tip meets a Player result, which is a win. It is reported with
                    // err=1 and x=2, and the counter is cleared.
                    if(bet.equals("P")){
                        ImageView iv = (ImageView) findViewById(R.id.betrich1);
                        iv.setImageResource(R.drawable.bet_player_rich);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.clap);
                        music.start();

                        Tvir.setText("0");

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFi = (TextView) findViewById(R.id.TvFi);
                        String fi = TvFi.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fi + "&user=" + user + "&err=1&x=" + r2;

                        new recUrl().execute(url1);
                    }else{
                        // A non-Player tip meets a Player result, which is a lost step, shown with
                        // the second-step banker image. The counter stays at 2.
                        ImageView iv = (ImageView) findViewById(R.id.betrich1);
                        iv.setImageResource(R.drawable.bet_banker2);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.betb2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();
                    }
                }

                if (r2 == 3) {
                    if(bet.equals("P")){
                        ImageView iv = (ImageView) findViewById(R.id.betrich1);
                        iv.setImageResource(R.drawable.bet_player_rich);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.clap);
                        music.start();

                        Tvir.setText("0");

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFi = (TextView) findViewById(R.id.TvFi);
                        String fi = TvFi.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fi + "&user=" + user + "&err=1&x=" + r2;

                        new recUrl().execute(url1);
                    }else{
                        // Lost step 3 for a non-Player tip; the counter stays at 3.
                        ImageView iv = (ImageView) findViewById(R.id.betrich1);
                        iv.setImageResource(R.drawable.bet_banker4);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.betb3), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                    }
                }

                // Step 4 ends the tip either way. A non-Player tip that loses again is reported
                // with err=0 and plays the cry sound.
                if (r2 == 4) {
                    if(bet.equals("P")){
                        ImageView iv = (ImageView) findViewById(R.id.betrich1);
                        iv.setImageResource(R.drawable.bet_player_rich);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.clap);
                        music.start();

                        Tvir.setText("0");

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFi = (TextView) findViewById(R.id.TvFi);
                        String fi = TvFi.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fi + "&user=" + user + "&err=1&x=" + r2;

                        new recUrl().execute(url1);
                    }else{
                        // Final loss for a non-Player tip: reported with err=0 and no step number.
                        ImageView iv = (ImageView) findViewById(R.id.betrich1);
                        iv.setImageResource(R.drawable.bet_banker_err);

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.cry);
                        music.start();

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet3), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFi = (TextView) findViewById(R.id.TvFi);
                        String fi = TvFi.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fi + "&user=" + user + "&err=0";

                        new recUrl().execute(url1);
                    }
                    // Clears the counter after step 4, whichever branch ran.
                    Tvir.setText("0");
                }

            }

            // Runs for every recorded result on table one, so a tip ending at step 2, 3 or 4
            // updates the buttons at once.
            int point = Integer.parseInt(((TextView)findViewById(R.id.Tvpoint)).getText().toString());

            ImageView banker_bet1 = (ImageView) findViewById(R.id.banker_bet1);
            ImageView banker_bet2 = (ImageView) findViewById(R.id.banker_bet2);
            ImageView tie_bet1 = (ImageView) findViewById(R.id.tie_bet1);
            ImageView tie_bet2 = (ImageView) findViewById(R.id.tie_bet2);
            ImageView player_bet1 = (ImageView) findViewById(R.id.player_bet1);
            ImageView player_bet2 = (ImageView) findViewById(R.id.player_bet2);

            int ri = Integer.parseInt(((TextView)findViewById(R.id.Tvir)).getText().toString());
            int rj = Integer.parseInt(((TextView)findViewById(R.id.Tvjr)).getText().toString());

            if(point >= 5){
                banker_bet1.setEnabled(true);
                banker_bet2.setEnabled(true);
                tie_bet1.setEnabled(true);
                tie_bet2.setEnabled(true);
                player_bet1.setEnabled(true);
                player_bet2.setEnabled(true);
            }else if(ri == 0 && rj == 0){
                banker_bet1.setEnabled(false);
                banker_bet2.setEnabled(false);
                tie_bet1.setEnabled(false);
                tie_bet2.setEnabled(false);
                player_bet1.setEnabled(false);
                player_bet2.setEnabled(false);
            }else{
                banker_bet1.setEnabled(true);
                banker_bet2.setEnabled(true);
                tie_bet1.setEnabled(true);
                tie_bet2.setEnabled(true);
                player_bet1.setEnabled(true);
                player_bet2.setEnabled(true);
            }
        }
    }

    /**
     * Table-two copy of addBanker1. It uses Tvj, TVrich2, Tvjr, Tvbet2, TvFj and the sc2_ cells,
     * sends table=2, and places its toasts lower, next to the second scoreboard.
     */
    public void addBanker2(View v){

        addTime++;
        Log.d("TAGaddTime", "onCreate: "+addTime);
        if(addTime >= 15){
            showAd();
            addTime = 1;
        }

        Tvj = (TextView) findViewById(R.id.Tvj);
        j = Integer.parseInt(Tvj.getText().toString());
        if(j <= 60){
            // Fills the next table-two cell; j is between 1 and 60 here.
            String X = "sc2_"+j;
            Rj = getResources().getIdentifier(X, "id", getPackageName());
            ImageView cell = (ImageView) findViewById(Rj);
            cell.setImageResource(R.drawable.banker_win);

            j++;
            String j_txt = Integer.toString(j);

            TVrich2 = (TextView)findViewById(R.id.TVrich2);
            String vT = TVrich2.getText().toString();
            String newvT =vT + "B";
            TVrich2.setText(newvT);
            Tvj.setText(j_txt);

            final TextView Tvjr = (TextView) findViewById(R.id.Tvjr);
            String jr_txt = Tvjr.getText().toString();
            // Tie-free history for the nine-result window, built the same way as on table one.
            String ntlastnine = newvT.replace("T", "");

            int r1 = Integer.parseInt(jr_txt);

            if(r1 == 0) {
                if(ntlastnine.length() >= 9) {

                    String lastnine = ntlastnine.substring(ntlastnine.length() - 9, ntlastnine.length());
                    String url = this.getResources().getString(R.string.checkUrl);
                    // table=2 makes getUrl update the table-two views when the reply arrives.
                    String url1 = url + "?bacctxt=" + lastnine + "&table=2";

                    new getUrl().execute(url1);
                }
            }else {
                final int r2 = r1 + 1;

                Tvjr.setText("" + r2);
                String bet = ((TextView) findViewById(R.id.Tvbet2)).getText().toString();

                //toast position
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int dWidth = metrics.widthPixels;
                int dHeight = metrics.heightPixels;
                final int itemWidth = (int) (dWidth * 0.08 * 0.48);
                // Y offset for table-two toasts is 46.8% of the height, 898 pixels on a 1920-pixel
                // display; the x offset matches table one.
                final int itemHeight = (int) (dHeight * 0.04 * 11.7);

                // Step 2 on table two: a Player tip loses on a Banker result, and any other tip
                // wins.
                if (r2 == 2) {
                    if(bet.equals("P")){
                        ImageView iv = (ImageView) findViewById(R.id.betrich2);
                        iv.setImageResource(R.drawable.bet_player2);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.betp2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();
                    }else{
                        ImageView iv = (ImageView) findViewById(R.id.betrich2);
                        iv.setImageResource(R.drawable.bet_player_rich);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.clap);
                        music.start();

                        Tvjr.setText("0");

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFj = (TextView) findViewById(R.id.TvFj);
                        String fj = TvFj.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fj + "&user=" + user + "&err=1&x=" + r2;

                        new recUrl().execute(url1);
                    }
                }

                if (r2 == 3) {
                    if(bet.equals("P")){
                        ImageView iv = (ImageView) findViewById(R.id.betrich2);
                        iv.setImageResource(R.drawable.bet_player4);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.betp3), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();
                    }else{
                        ImageView iv = (ImageView) findViewById(R.id.betrich2);
                        iv.setImageResource(R.drawable.bet_player_rich);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.clap);
                        music.start();

                        Tvjr.setText("0");

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFj = (TextView) findViewById(R.id.TvFj);
                        String fj = TvFj.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fj + "&user=" + user + "&err=1&x=" + r2;

                        new recUrl().execute(url1);
                    }
                }

                // Step 4 on table two ends the tip; a Player-tip loss is reported with err=0.
                if (r2 == 4) {
                    if(bet.equals("P")){
                        ImageView iv = (ImageView) findViewById(R.id.betrich2);
                        iv.setImageResource(R.drawable.bet_player_err);

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.cry);
                        music.start();

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet3), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFj = (TextView) findViewById(R.id.TvFj);
                        String fj = TvFj.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fj + "&user=" + user + "&err=0";

                        new recUrl().execute(url1);
                    }else{
                        ImageView iv = (ImageView) findViewById(R.id.betrich2);
                        iv.setImageResource(R.drawable.bet_player_rich);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.clap);
                        music.start();

                        Tvjr.setText("0");

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFj = (TextView) findViewById(R.id.TvFj);
                        String fj = TvFj.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fj + "&user=" + user + "&err=1&x=" + r2;

                        new recUrl().execute(url1);
                    }

                    // Table two returns to no tip, then the button rule is checked using both
                    // counters.
                    Tvjr.setText("0");

                    int point = Integer.parseInt(((TextView)findViewById(R.id.Tvpoint)).getText().toString());

                    ImageView banker_bet1 = (ImageView) findViewById(R.id.banker_bet1);
                    ImageView banker_bet2 = (ImageView) findViewById(R.id.banker_bet2);
                    ImageView tie_bet1 = (ImageView) findViewById(R.id.tie_bet1);
                    ImageView tie_bet2 = (ImageView) findViewById(R.id.tie_bet2);
                    ImageView player_bet1 = (ImageView) findViewById(R.id.player_bet1);
                    ImageView player_bet2 = (ImageView) findViewById(R.id.player_bet2);

                    int ri = Integer.parseInt(((TextView)findViewById(R.id.Tvir)).getText().toString());
                    int rj = Integer.parseInt(((TextView)findViewById(R.id.Tvjr)).getText().toString());

                    if(point >= 5){
                        banker_bet1.setEnabled(true);
                        banker_bet2.setEnabled(true);
                        tie_bet1.setEnabled(true);
                        tie_bet2.setEnabled(true);
                        player_bet1.setEnabled(true);
                        player_bet2.setEnabled(true);
                    }else if(ri == 0 && rj == 0){
                        banker_bet1.setEnabled(false);
                        banker_bet2.setEnabled(false);
                        tie_bet1.setEnabled(false);
                        tie_bet2.setEnabled(false);
                        player_bet1.setEnabled(false);
                        player_bet2.setEnabled(false);
                    }else{
                        banker_bet1.setEnabled(true);
                        banker_bet2.setEnabled(true);
                        tie_bet1.setEnabled(true);
                        tie_bet2.setEnabled(true);
                        player_bet1.setEnabled(true);
                        player_bet2.setEnabled(true);
                    }
                }
            }
        }
    }

    /**
     * Records a tie on table two. Like addTie1, it leaves Tvjr alone and does not recheck the
     * button rule.
     */
    public void addTie2(View v){

        addTime++;
        Log.d("TAGaddTime", "onCreate: "+addTime);
        if(addTime >= 15){
            showAd();
            addTime = 1;
        }

        Tvj = (TextView) findViewById(R.id.Tvj);
        j = Integer.parseInt(Tvj.getText().toString());
        if(j <= 60) {
            String X = "sc2_" + j;
            Rj = getResources().getIdentifier(X, "id", getPackageName());
            ImageView cell = (ImageView) findViewById(Rj);
            cell.setImageResource(R.drawable.tie_win);

            j++;
            String j_txt = Integer.toString(j);

            TVrich2 = (TextView) findViewById(R.id.TVrich2);
            String vT = TVrich2.getText().toString();
            String newvT =vT + "T";
            TVrich2.setText(newvT);

            Tvj.setText(j_txt);
        }
    }

    /**
     * Table-two copy of addPlayer1, except that the button rule at the end runs even when the grid
     * is full.
     */
    public void addPlayer2(View v){

        addTime++;
        Log.d("TAGaddTime", "onCreate: "+addTime);
        if(addTime >= 15){
            showAd();
            addTime = 1;
        }

        Tvj = (TextView) findViewById(R.id.Tvj);
        j = Integer.parseInt(Tvj.getText().toString());
        // Same 1 to 60 limit; past it, no cell, history or tip changes.
        if(j <= 60) {
            String X = "sc2_" + j;
            Rj = getResources().getIdentifier(X, "id", getPackageName());
            ImageView cell = (ImageView) findViewById(Rj);
            cell.setImageResource(R.drawable.player_win);

            j++;
            String j_txt = Integer.toString(j);

            TVrich2 = (TextView) findViewById(R.id.TVrich2);
            String vT = TVrich2.getText().toString();
            String newvT =vT + "P";
            TVrich2.setText(newvT);

            Tvj.setText(j_txt);

            final TextView Tvjr = (TextView) findViewById(R.id.Tvjr);
            String jr_txt = Tvjr.getText().toString();
            String ntlastnine = newvT.replace("T", "");

            int r1 = Integer.parseInt(jr_txt);
            if(r1 == 0) {
                if(ntlastnine.length() >= 9) {
                    // The window is the last nine characters of the tie-free history; earlier
                    // letters are dropped.
                    String lastnine = ntlastnine.substring(ntlastnine.length() - 9, ntlastnine.length());
                    String url = this.getResources().getString(R.string.checkUrl);
                    String url1 = url + "?bacctxt=" + lastnine + "&table=2";

                    new getUrl().execute(url1);
                }
            }else {
                final int r2 = r1 + 1;
                Tvjr.setText("" + r2);
                String bet = ((TextView) findViewById(R.id.Tvbet2)).getText().toString();

                //toast position
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int dWidth = metrics.widthPixels;
                int dHeight = metrics.heightPixels;
                final int itemWidth = (int) (dWidth * 0.08 * 0.48);
                // Same table-two toast offset as addBanker2: 898 pixels down on a 1920-pixel
                // display.
                final int itemHeight = (int) (dHeight * 0.04 * 11.7);


                if (r2 == 2) {
                    // A Player tip wins on a Player result at step 2 and is reported with x=2.
                    if(bet.equals("P")){
                        ImageView iv = (ImageView) findViewById(R.id.betrich2);
                        iv.setImageResource(R.drawable.bet_player_rich);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.clap);
                        music.start();

                        Tvjr.setText("0");

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFj = (TextView) findViewById(R.id.TvFj);
                        String fj = TvFj.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fj + "&user=" + user + "&err=1&x=" + r2;

                        new recUrl().execute(url1);
                    }else{
                        ImageView iv = (ImageView) findViewById(R.id.betrich2);
                        iv.setImageResource(R.drawable.bet_banker2);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.betb2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();
                    }
                }

                if (r2 == 3) {
                    if(bet.equals("P")){
                        ImageView iv = (ImageView) findViewById(R.id.betrich2);
                        iv.setImageResource(R.drawable.bet_player_rich);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.clap);
                        music.start();

                        Tvjr.setText("0");

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFj = (TextView) findViewById(R.id.TvFj);
                        String fj = TvFj.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fj + "&user=" + user + "&err=1&x=" + r2;

                        new recUrl().execute(url1);
                    }else{
                        ImageView iv = (ImageView) findViewById(R.id.betrich2);
                        iv.setImageResource(R.drawable.bet_banker4);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.betb3), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();
                    }
                }

                // Step 4 on table two: a Player tip wins, and any other tip ends as a loss with
                // err=0.
                if (r2 == 4) {
                    if(bet.equals("P")){
                        ImageView iv = (ImageView) findViewById(R.id.betrich2);
                        iv.setImageResource(R.drawable.bet_player_rich);

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet2), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.clap);
                        music.start();

                        Tvjr.setText("0");

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFj = (TextView) findViewById(R.id.TvFj);
                        String fj = TvFj.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fj + "&user=" + user + "&err=1&x=" + r2;

                        new recUrl().execute(url1);
                    }else{
                        ImageView iv = (ImageView) findViewById(R.id.betrich2);
                        iv.setImageResource(R.drawable.bet_banker_err);

                        MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.cry);
                        music.start();

                        Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.bet3), Toast.LENGTH_LONG);
                        View v1 = toast.getView();
                        v1.setBackgroundResource(R.drawable.tooltip);
                        toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight);
                        toast.setView(v1);
                        toast.show();

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        TextView TvFj = (TextView) findViewById(R.id.TvFj);
                        String fj = TvFj.getText().toString();
                        String user = Tvuser.getText().toString();

                        String url = this.getResources().getString(R.string.urlBet);
                        String url1 = url + "?bacctxt=" + fj + "&user=" + user + "&err=0";

                        new recUrl().execute(url1);
                    }

                    // Counter cleared after step 4, whichever branch ran.
                    Tvjr.setText("0");
                }
            }

        }
        // Outside the 60-cell check, so a tap on a full table-two grid still refreshes the
        // buttons.
        int point = Integer.parseInt(((TextView)findViewById(R.id.Tvpoint)).getText().toString());

        ImageView banker_bet1 = (ImageView) findViewById(R.id.banker_bet1);
        ImageView banker_bet2 = (ImageView) findViewById(R.id.banker_bet2);
        ImageView tie_bet1 = (ImageView) findViewById(R.id.tie_bet1);
        ImageView tie_bet2 = (ImageView) findViewById(R.id.tie_bet2);
        ImageView player_bet1 = (ImageView) findViewById(R.id.player_bet1);
        ImageView player_bet2 = (ImageView) findViewById(R.id.player_bet2);

        int ri = Integer.parseInt(((TextView)findViewById(R.id.Tvir)).getText().toString());
        int rj = Integer.parseInt(((TextView)findViewById(R.id.Tvjr)).getText().toString());

        if(point >= 5){
            banker_bet1.setEnabled(true);
            banker_bet2.setEnabled(true);
            tie_bet1.setEnabled(true);
            tie_bet2.setEnabled(true);
            player_bet1.setEnabled(true);
            player_bet2.setEnabled(true);
        }else if(ri == 0 && rj == 0){
            banker_bet1.setEnabled(false);
            banker_bet2.setEnabled(false);
            tie_bet1.setEnabled(false);
            tie_bet2.setEnabled(false);
            player_bet1.setEnabled(false);
            player_bet2.setEnabled(false);
        }else{
            banker_bet1.setEnabled(true);
            banker_bet2.setEnabled(true);
            tie_bet1.setEnabled(true);
            tie_bet2.setEnabled(true);
            player_bet1.setEnabled(true);
            player_bet2.setEnabled(true);
        }
    }

    /**
     * Clears table one. An interstitial is requested, all 60 cells get the empty background, Tvi
     * returns to 1, the history is emptied, and any active tip is dropped by setting Tvir to 0.
     * TvFi and Tvbet1 keep their text; they are read only while Tvir is nonzero. The buttons keep
     * their enabled state until a later check.
     */
    public void resetTable1(View v){

        // A reset always shows an ad and sets the pacing count to 1, so the next tap-driven ad
        // comes 14 taps later.
        showAd();
        addTime = 1;
        for (int r = 1;r<=60;r++){
            String X = "sc1_"+r;
            Ri = getResources().getIdentifier(X, "id", getPackageName());
            ImageView cell = (ImageView) findViewById(Ri);
            cell.setImageResource(R.drawable.scoreboard_bg);
        }
        Tvi = (TextView) findViewById(R.id.Tvi);
        Tvi.setText("1");
        TVrich1 = (TextView)findViewById(R.id.TVrich1);
        TVrich1.setText("");

        ImageView br1 = (ImageView) findViewById(R.id.betrich1);
        br1.setImageResource(R.drawable.bet_rich);

        // Dropping the tip means a fresh nine-result check can run once the history is long enough
        // again.
        TextView Tvir = (TextView) findViewById(R.id.Tvir);
        Tvir.setText("0");


    }

    /**
     * Removes the latest result on table one: the last filled cell is cleared and the last history
     * letter is dropped. It does not touch Tvir, TvFi or Tvbet1, so a tip's step count stays where
     * the undone result left it.
     */
    public void undoTable1(View v){

        addTime++;
        Log.d("TAGaddTime", "onCreate: "+addTime);
        if(addTime >= 15){
            showAd();
            addTime = 1;
        }

        Tvi  = (TextView) findViewById(R.id.Tvi);
        i = Integer.parseInt(Tvi.getText().toString());
        // Tvi 1 means an empty grid, so nothing is removed. Example: Tvi 5 with history BPTB
        // becomes Tvi 4, with cell sc1_4 cleared and history BPT.
        if(i != 1) {
            i--;
            String X = "sc1_" + i;
            Ri = getResources().getIdentifier(X, "id", getPackageName());
            ImageView cell = (ImageView) findViewById(Ri);
            cell.setImageResource(R.drawable.scoreboard_bg);

            String i_txt = Integer.toString(i);
            TVrich1 = (TextView) findViewById(R.id.TVrich1);
            String vT = TVrich1.getText().toString();
            // Drops one character, matching the single letter each add appends. This relies on the
            // history being non-empty whenever Tvi is above 1.
            String newvT = vT.substring(0, vT.length() - 1);

            TVrich1.setText(newvT);
            Tvi.setText(i_txt);
        }else{
            Tvi.setText("1");
        }

    }

    /**
     * Table-two counterpart of resetTable1: an ad, 60 cleared cells, Tvj back to 1, an empty
     * history, the placeholder tip image and Tvjr 0.
     */
    public void resetTable2(View v){

        showAd();
        addTime = 1;
        for (int r = 1;r<=60;r++){
            String X = "sc2_"+r;
            Rj = getResources().getIdentifier(X, "id", getPackageName());
            ImageView cell = (ImageView) findViewById(Rj);
            cell.setImageResource(R.drawable.scoreboard_bg);

            // These text and image resets sit inside the loop and repeat on each of the 60 passes;
            // the end state is the same as doing them once.
            Tvj  = (TextView) findViewById(R.id.Tvj);
            TVrich2 = (TextView) findViewById(R.id.TVrich2);
            TVrich2.setText("");
            Tvj.setText("1");
            ImageView br2 = (ImageView) findViewById(R.id.betrich2);
            br2.setImageResource(R.drawable.bet_rich);

            TextView Tvjr = (TextView) findViewById(R.id.Tvjr);
            Tvjr.setText("0");
        }
    }

    /**
     * Table-two counterpart of undoTable1, leaving Tvjr unchanged. The cell ID goes into Ri here,
     * which, like Rj, is only scratch space.
     */
    public void undoTable2(View v){

        addTime++;
        Log.d("TAGaddTime", "onCreate: "+addTime);
        if(addTime >= 15){
            showAd();
            addTime = 1;
        }

        Tvj  = (TextView) findViewById(R.id.Tvj);
        j = Integer.parseInt(Tvj.getText().toString());
        if(j != 1) {
            j--;
            String X = "sc2_" + j;
            Ri = getResources().getIdentifier(X, "id", getPackageName());
            ImageView cell = (ImageView) findViewById(Ri);
            cell.setImageResource(R.drawable.scoreboard_bg);

            String j_txt = Integer.toString(j);
            TVrich2 = (TextView) findViewById(R.id.TVrich2);
            String vT = TVrich2.getText().toString();
            String newvT = vT.substring(0, vT.length() - 1);
            TVrich2.setText(newvT);
            Tvj.setText(j_txt);
        }else{
            Tvj.setText("1");
        }

    }

    /**
     * Registers the device with the server, using Settings.Secure.ANDROID_ID as the user name. The
     * reply goes through getMember, so its point value is shown, saved and applied to the buttons.
     */
    public void register(View v){

        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);

        String url = this.getResources().getString(R.string.regisUrl);
        String url1 = url+"?user="+android_id;
        new getMember().execute(url1);
    }

    /**
     * Opens the login screen without passing any extras.
     */
    public void getLogin(View v){
        Intent login = new Intent(MainActivity.this, Login.class);
        startActivity(login);
    }

    /**
     * Removes the saved user and point with a synchronous commit, then opens MainBG. The check-in
     * time under "THE_DATE" is kept.
     */
    public void Logout(View v){
        sp = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.remove(KEY_USER);
        editor.remove(KEY_POINT);
        editor.commit();
        Intent logout = new Intent(MainActivity.this, MainBG.class);
        startActivity(logout);
    }

    /**
     * Opens the member screen with the user name shown on screen as the user extra. This handler
     * shares its name with the getMember task class but is a separate method.
     */
    public void getMember(View v){
        Intent member = new Intent(MainActivity.this, Member.class);
        Bundle extras = new Bundle();
        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
        String user = Tvuser.getText().toString();
        extras.putString("user", user);
        member.putExtras(extras);
        startActivity(member);
    }

    /**
     * Opens the help screen with a fade. overridePendingTransition is called right after
     * startActivity so that it applies to this transition.
     */
    public void getHelp(View v){

        Intent help = new Intent(MainActivity.this, HelpAct.class);
        startActivity(help);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Opens the top-up screen with the current user name in the user extra, the same way the
     * member screen is opened.
     */
    public void topUp(View v){

        Intent topup = new Intent(MainActivity.this, MemberTopup.class);
        Bundle extras = new Bundle();
        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
        String user = Tvuser.getText().toString();
        extras.putString("user", user);
        topup.putExtras(extras);
        startActivity(topup);
    }

    /**
     * Opens the link stored in a string resource with ACTION_VIEW, leaving the choice of app to
     * the system.
     */
    public void gotoFacebook(View v){

        String url = getResources().getString(R.string.facebookUrl);
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * Opens the Exit screen with a fade; the back key does the same through onKeyDown.
     */
    public void getClose(View v){
        Intent exit = new Intent(MainActivity.this, Exit.class);
        startActivity(exit);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }

    /**
     * Static holders nested in the activity. Their values last as long as the process, not as long
     * as any one activity instance.
     */
    public static class GlobalVars {
        public static int taskID;
        public static Intent keepInApp;
    }

    /**
     * Sends a tip result report to urlBet in the background. The reply body is not parsed; only a
     * null result shows the error toast.
     */
    private class recUrl extends AsyncTask<String, Void, String> {

        protected void onPreExecute() {

        }

        /**
         * Runs off the main thread, so no views are touched here; arg0[0] is the single URL passed
         * to execute.
         */
        protected String doInBackground(String... arg0) {

            String link = arg0[0];

            HTTPDataHandler hh = new HTTPDataHandler();
            String data = hh.GetHTTPData(link);

            return data;
        }

        /**
         * Runs on the main thread after the request. A null result shows the err1 message in a
         * dark full-width bar at the top.
         */
        protected void onPostExecute(String result) {

            if (result == null) {
                Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.err1), Toast.LENGTH_LONG);
                View v1 = toast.getView();
                v1.setBackgroundColor(Color.parseColor("#333333"));
                toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
                toast.setView(v1);
                toast.show();
            }

        }
    }
    /**
     * Asks the server whether the nine-letter pattern starts a tip. The reply must be a JSON array
     * of objects with string fields rich, rich_txt, rich_per, table and bet; table chooses which
     * scoreboard's views are updated.
     */
    private class getUrl extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialog;

        protected void onPreExecute() {
        }

        protected String doInBackground(String... arg0) {

            String link = arg0[0];

            HTTPDataHandler hh = new HTTPDataHandler();
            String data = hh.GetHTTPData(link);

            return data;
        }

        /**
         * For each object, a rich value other than 0 starts a tip on its table, and 0 shows the
         * placeholder image instead. Malformed JSON or a missing field goes to the JSONException
         * handler.
         */
        protected void onPostExecute(String result) {

            if (result != null) {
                try {
                    JSONArray jsonArray = new JSONArray(result);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);

                        String orichid = json.getString("rich");
                        String orichtxt = json.getString("rich_txt");
                        String orichper = json.getString("rich_per");
                        String otable = json.getString("table");
                        String obet = json.getString("bet");

                        // rich, rich_per and table must be integer strings for Integer.parseInt.
                        int rri = Integer.parseInt(orichid);
                        int rrper = Integer.parseInt(orichper);
                        int rtable = Integer.parseInt(otable);

                        final ImageView Rrich1 = (ImageView) findViewById(R.id.betrich1);
                        final ImageView Rrich2 = (ImageView) findViewById(R.id.betrich2);
                        final TextView TVir = (TextView) findViewById(R.id.Tvir);
                        final TextView TVjr = (TextView) findViewById(R.id.Tvjr);
                        final TextView TvFi = (TextView) findViewById(R.id.TvFi);
                        final TextView TvFj = (TextView) findViewById(R.id.TvFj);

                        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
                        final String user = Tvuser.getText().toString();

                        //toast position
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        int dWidth = metrics.widthPixels;
                        int dHeight = metrics.heightPixels;

                        // Toast offsets: x is 41 pixels on a 1080-wide screen; y is 1920*0.126 =
                        // 241 for table one and 1920*0.476 = 913 for table two.
                        final int itemWidth=(int)(dWidth*0.08*0.48);
                        final int itemHeight1=(int)(dHeight*0.06*2.1);
                        final int itemHeight2=(int)(dHeight*0.04*11.9);

                        // Table one: only the table-one views are changed in this block.
                        if (rtable == 1) {
                            TextView TVbet1 = (TextView) findViewById(R.id.Tvbet1);
                            // A nonzero rich starts a tip on table one.
                            if (rri != 0) {
                                // The bet field chooses the first-step image and message: "P" for
                                // a Player tip, anything else for a Banker tip.
                                if (obet.equals("P")){

                                    Rrich1.setImageResource(R.drawable.bet_player1);
                                    MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.correct);
                                    music.start();
                                    Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.betp1), Toast.LENGTH_LONG);
                                    View v1 = toast.getView();
                                    v1.setBackgroundResource(R.drawable.tooltip);
                                    toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight1);
                                    toast.setView(v1);
                                    toast.show();

                                }else{
                                    Rrich1.setImageResource(R.drawable.bet_banker1);
                                    MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.correct);
                                    music.start();
                                    Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.betb1), Toast.LENGTH_LONG);
                                    View v1 = toast.getView();
                                    v1.setBackgroundResource(R.drawable.tooltip);
                                    toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight1);
                                    toast.setView(v1);
                                    toast.show();

                                }

                                // Starting state for the tap handlers: step 1, the pattern text
                                // later sent in reports, and the tip's side, which decides win or
                                // loss.
                                TVir.setText("1");
                                TvFi.setText(orichtxt);
                                TVbet1.setText(obet);

                                // One point is taken off on screen at once. Example: 7 shows as 6,
                                // and the getMember reply then replaces it with the server's
                                // value.
                                TextView Tvpoint = (TextView) findViewById(R.id.Tvpoint);
                                int poin = Integer.parseInt(Tvpoint.getText().toString());
                                int npoin = poin - 1;
                                Tvpoint.setText(npoin+"");

                                // act=uppoint goes to pointUrl through getMember, whose reply
                                // rewrites Tvpoint, saves it and rechecks the buttons.
                                String url = MainActivity.this.getResources().getString(R.string.pointUrl);
                                String url1 = url+"?user="+user+"&act=uppoint";
                                new getMember().execute(url1);
                            }else{

                                // No tip for this pattern: table one shows the placeholder image
                                // and Tvir is not changed.
                                Rrich1.setImageResource(R.drawable.bet_rich);
                            }
                        }

                        // Table two gets the same handling with Rrich2, Tvjr, TvFj and Tvbet2.
                        if (rtable == 2) {
                            TextView TVbet2 = (TextView) findViewById(R.id.Tvbet2);
                            if (rri != 0) {
                                if (obet.equals("P")){
                                    Rrich2.setImageResource(R.drawable.bet_player1);
                                    MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.correct);
                                    music.start();
                                    Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.betp1), Toast.LENGTH_LONG);
                                    View v1 = toast.getView();
                                    v1.setBackgroundResource(R.drawable.tooltip);
                                    toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight2);
                                    toast.setView(v1);
                                    toast.show();
                                }else{
                                    Rrich2.setImageResource(R.drawable.bet_banker1);
                                    MediaPlayer music = MediaPlayer.create(getApplicationContext(),R.raw.correct);
                                    music.start();
                                    Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.betb1), Toast.LENGTH_LONG);
                                    View v1 = toast.getView();
                                    v1.setBackgroundResource(R.drawable.tooltip);
                                    toast.setGravity(Gravity.TOP | Gravity.RIGHT, itemWidth, itemHeight2);
                                    toast.setView(v1);
                                    toast.show();
                                }
                                TVbet2.setText(obet);
                                TVjr.setText("1");
                                TvFj.setText(orichtxt);

                                TextView Tvpoint = (TextView) findViewById(R.id.Tvpoint);
                                int poin = Integer.parseInt(Tvpoint.getText().toString());
                                int npoin = poin - 1;
                                Tvpoint.setText(npoin+"");

                                String url = MainActivity.this.getResources().getString(R.string.pointUrl);
                                String url1 = url+"?user="+user+"&act=uppoint";
                                new getMember().execute(url1);

                            }else{
                                Rrich2.setImageResource(R.drawable.bet_rich);
                            }
                        }
                    }

                } catch (JSONException e) {
                    // A parsing failure prints the stack trace and shows the plain err1 toast.
                    // Objects handled before the failure keep their effects.
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.err1), Toast.LENGTH_LONG).show();
                }

            } else {
                // A null result shows the dark top bar with err1, as in recUrl.
                Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.err1), Toast.LENGTH_LONG);
                View v1 = toast.getView();
                v1.setBackgroundColor(Color.parseColor("#333333"));
                toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
                toast.setView(v1);
                toast.show();
            }

        }
    }

    /**
     * Fetches the user's point balance. It serves registration, the point deduction when a tip
     * starts, and the reward after a video; each reply is a JSON array of objects carrying a point
     * string.
     */
    private class getMember extends AsyncTask<String, Void, String> {
        private ProgressDialog pDialog;
        protected void onPreExecute() {
        }
        protected String doInBackground(String... arg0) {

            String link = arg0[0];

            HTTPDataHandler hh = new HTTPDataHandler();
            String data = hh.GetHTTPData(link);
            // Logs the raw reply before returning it, including when it is null.
            Log.d("TAGXX", "onPostExecute: "+data);
            return data;
        }

        protected void onPostExecute(String result) {
            if (result != null) {
                try {
                    JSONArray jsonArray = new JSONArray(result);

                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);

                        // Each object sets the balance, so with several objects the last one wins.
                        String Point = json.getString("point");

                        TextView Tvpoint = (TextView)findViewById(R.id.Tvpoint);
                        TextView login = (TextView) findViewById(R.id.Tvlogin);
                        // Marks the screen as logged in by setting Tvlogin to 1.
                        login.setText("1");

                        sp = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                        editor = sp.edit();

                        // remove and then putString on the same editor leaves the new value, and
                        // commit writes it synchronously on the main thread.
                        editor.remove(KEY_POINT);
                        editor.putString(KEY_POINT, Point);
                        editor.commit();

                        Tvpoint.setText(Point+"");

                        // Read back from the view, so the point field must be an integer string or
                        // parseInt throws. The value then feeds the same button rule as in
                        // onCreate.
                        int point = Integer.parseInt(Tvpoint.getText().toString());

                        ImageView banker_bet1 = (ImageView) findViewById(R.id.banker_bet1);
                        ImageView banker_bet2 = (ImageView) findViewById(R.id.banker_bet2);
                        ImageView tie_bet1 = (ImageView) findViewById(R.id.tie_bet1);
                        ImageView tie_bet2 = (ImageView) findViewById(R.id.tie_bet2);
                        ImageView player_bet1 = (ImageView) findViewById(R.id.player_bet1);
                        ImageView player_bet2 = (ImageView) findViewById(R.id.player_bet2);

                        int ri = Integer.parseInt(((TextView)findViewById(R.id.Tvir)).getText().toString());
                        int rj = Integer.parseInt(((TextView)findViewById(R.id.Tvjr)).getText().toString());

                        if(point >= 5){
                            banker_bet1.setEnabled(true);
                            banker_bet2.setEnabled(true);
                            tie_bet1.setEnabled(true);
                            tie_bet2.setEnabled(true);
                            player_bet1.setEnabled(true);
                            player_bet2.setEnabled(true);
                        }else if(ri == 0 && rj == 0){
                            banker_bet1.setEnabled(false);
                            banker_bet2.setEnabled(false);
                            tie_bet1.setEnabled(false);
                            tie_bet2.setEnabled(false);
                            player_bet1.setEnabled(false);
                            player_bet2.setEnabled(false);

                        }else{
                            banker_bet1.setEnabled(true);
                            banker_bet2.setEnabled(true);
                            tie_bet1.setEnabled(true);
                            tie_bet2.setEnabled(true);
                            player_bet1.setEnabled(true);
                            player_bet2.setEnabled(true);

                        }

                    }

                } catch (JSONException e) {
                    // A parsing failure is only printed here; unlike getUrl, no message is shown.
                    e.printStackTrace();

                }

            } else {
                // No reply: the dark err1 bar at the top of the screen.
                Toast toast = Toast.makeText(MainActivity.this, getResources().getString(R.string.err1), Toast.LENGTH_LONG);
                View v1 = toast.getView();
                v1.setBackgroundColor(Color.parseColor("#333333"));
                toast.setGravity(Gravity.TOP | Gravity.FILL_HORIZONTAL, 0, 0);
                toast.setView(v1);
                toast.show();
            }

        }

    }

    /**
     * Turns the back key into a request for the Exit screen instead of finishing this activity.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent exit = new Intent(MainActivity.this, Exit.class);
            startActivity(exit);
            overridePendingTransition(R.anim.fade_in, R.anim.fade_out);

            // Returning true consumes the key, so the default back handling does not run.
            return true;
        }
        // Any other key goes to the default handling.
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Creates a new interstitial on each call, loads it, and shows it from onAdLoaded as soon as
     * it arrives, so an ad that never loads is never shown. The pacing count is set to 1 here as
     * well as by the callers.
     */
    private void showAd() {
        addTime = 1;
         mInterstitialAd = new InterstitialAd(this);
         mInterstitialAd.setAdUnitId(getString(R.string.Interstitial));
         AdRequest interAdRequest = new AdRequest.Builder()
                 .addTestDevice("54a9fe79d20eed5f").build();
         mInterstitialAd.loadAd(interAdRequest);

         // Only onAdLoaded is overridden; failure and close events use AdListener's empty
         // defaults.
         mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });
    }

    /**
     * Shows the interstitial only when isLoaded reports true.
     */
    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Callbacks required by RewardedVideoAdListener that this screen leaves empty.
     */
    @Override
    public void onRewardedVideoAdLoaded() {}
    @Override
    public void onRewardedVideoAdOpened() {}
    @Override
    public void onRewardedVideoStarted() {}

    /**
     * After a video is closed another one is requested, so the next check-in can play without
     * waiting.
     */
    @Override
    public void onRewardedVideoAdClosed(){
        loadRewardedVideoAd();
    }

    /**
     * Grants the reward through the server: act=uppoint1 goes to pointUrl for the user shown, and
     * getMember puts the returned balance on screen, saves it and rechecks the buttons. The
     * RewardItem's amount and type are not read.
     */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        TextView Tvuser = (TextView) findViewById(R.id.Tvuser);
        String user = Tvuser.getText().toString();

        String url = MainActivity.this.getResources().getString(R.string.pointUrl);
        String url1 = url+"?user="+user+"&act=uppoint1";
        new getMember().execute(url1);

        loadRewardedVideoAd();
    }
    @Override
    public void onRewardedVideoAdLeftApplication() {}
    /**
     * A failed load is not retried here; the next showRewardedVideo call or close event requests
     * again.
     */
    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
    }
    /**
     * Starts the check-in cooldown: the current time is saved under "THE_DATE", the icon is
     * hidden, and a countdown runs. onCreate reads the same key, so the cooldown carries over when
     * the activity is created again.
     */
    @Override
    public void onRewardedVideoCompleted(){
        loadRewardedVideoAd();
        final ImageView checkin = (ImageView) findViewById(R.id.checkin);
        final TextView ttime = (TextView) findViewById(R.id.ttime);

        sp = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = sp.edit();
        Date dx = Calendar.getInstance().getTime();
        editor.putLong("THE_DATE", dx.getTime());
        editor.commit();
        // The value is read back right after it is committed, so thenx equals dx.
        long lastDate = sp.getLong("THE_DATE", 0);

        Date thenx = new Date(lastDate);

        // With thenx equal to dx the difference is 0, so timeT is 600000 ms, a full ten minutes,
        // counted down from about 10:00.
        long timeT = 600000 - (dx.getTime() - thenx.getTime());

        new CountDownTimer(timeT, 1000) {

            public void onTick(long millisTilFinished) {
                ttime.setVisibility(View.VISIBLE);
                checkin.setVisibility(View.GONE);
                SimpleDateFormat df = new SimpleDateFormat("mm:ss");
                df.setTimeZone(TimeZone.getTimeZone("UTC"));
                String times = df.format(millisTilFinished);
                ttime.setText(times);
            }

            // Same end of cooldown as in onCreate: the stored time goes back to 0 and the icon
            // again opens a video.
            public void onFinish() {
                sp = getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                editor = sp.edit();
                editor.putLong("THE_DATE", 0);
                editor.commit();
                checkin.setVisibility(View.VISIBLE);
                checkin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showRewardedVideo();
                    }
                });
            }
        }.start();
    }

    /**
     * Requests a video only when none is loaded, so repeated calls while one is ready do nothing.
     */
    private void loadRewardedVideoAd(){
        if (!rewardedVideoAd.isLoaded()){
            rewardedVideoAd.loadAd(getString(R.string.reward_vdo_id),
                    new AdRequest.Builder()
                            .addTestDevice("54a9fe79d20eed5f")
                            .build());
        }
    }

    /**
     * Shows the ready video. When none is ready, it starts a load through loadRewardedVideoAd and
     * calls show straight after.
     */
    private void showRewardedVideo(){
        if(rewardedVideoAd.isLoaded()){
            rewardedVideoAd.show();
        }else {
            loadRewardedVideoAd();
            rewardedVideoAd.show();
        }
    }
}
