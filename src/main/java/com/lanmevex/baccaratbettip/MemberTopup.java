/*
 * Runs a top-up screen that sizes the package buttons relative to the display, shows the user name
 * passed in the "user" extra, and starts in-app billing through IabHelper. The click listeners are
 * on the order3, order4 and order5 images only. Each queries the inventory, consumes any owned
 * copy of its product and then launches a purchase flow with request code 1001. onActivityResult
 * takes that result, checks its RSA signature against the base64PublicKey resource and reports the
 * order to the topupUrl server address through the topupUrl task. A status "1" reply opens
 * MainActivity with the returned user and point; any other status reopens this screen. The isSetup
 * field gates the clicks, and the username view carries the name from onCreate to
 * onActivityResult.
 */
package com.lanmevex.baccaratbettip;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanmevex.baccaratbettip.util.IabHelper;
import com.lanmevex.baccaratbettip.util.IabResult;
import com.lanmevex.baccaratbettip.util.Inventory;
import com.lanmevex.baccaratbettip.util.Purchase;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MemberTopup extends AppCompatActivity {

    private AdView mAdView;
    /**
     * Created in onCreate and disposed and set to null in onDestroy; every billing call in the
     * click listeners goes through it.
     */
    private IabHelper mHelper;
    private Context context;
    /**
     * Filled from the inventory query, cleared once a consume finishes and set to the new purchase
     * when a purchase listener sees success. The server report in onActivityResult uses the
     * intent's extras, not this field.
     */
    private Purchase purchaseOwned;
    /**
     * Starts false and becomes true only when the setup listener reports success; both the click
     * listeners and onDestroy read it.
     */
    private boolean isSetup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.member_topup);

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // The same key string is given to IabHelper here and decoded again in
        // verifyPurchaseSignature.
        final String key = getResources().getString(R.string.base64PublicKey);
        // The product ids are declared final so the anonymous listeners below can capture them.
        final String productID1 = getResources().getString(R.string.productID1);
        final String productID2 = getResources().getString(R.string.productID2);
        final String productID3 = getResources().getString(R.string.productID3);
        final String productID4 = getResources().getString(R.string.productID4);
        final String productID5 = getResources().getString(R.string.productID5);

        // Load Banner Ad
        mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;

        // On a 1080 by 1920 display the window is 1026 by 1728 pixels.
        getWindow().setLayout((int) (widthPixels*0.95),(int) (heightPixels*0.9));

        // Every package image uses this size; on a 1080 by 1920 display it is 324 by 172 pixels,
        // and the title image below becomes 972 by 258.
        int imgBtnWidth = (int) (widthPixels*0.3);
        int imgBtnHeight = (int) (heightPixels*0.09);
        // close button init
        ImageView close = (ImageView) findViewById(R.id.close);
        // On a 1080 by 1920 display this gives a height of 81 (324 * 0.25) and a width of 43 (172
        // * 0.25).
        close.getLayoutParams().height = (int)(imgBtnWidth * 0.25);
        close.getLayoutParams().width = (int)(imgBtnHeight * 0.25);
        close.requestLayout();

        // Font init
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Cloud-Bold.ttf");
        Typeface font2 = Typeface.createFromAsset(getAssets(), "fonts/Cloud-Light.ttf");
        ( (TextView) findViewById(R.id.title)).setTypeface(font);

        ImageView topup_title = (ImageView)findViewById(R.id.topup_title);
        topup_title.getLayoutParams().height = (int)(imgBtnHeight * 1.5);
        topup_title.getLayoutParams().width = imgBtnWidth * 3;
        topup_title.requestLayout();

        ImageView btn399 = (ImageView)findViewById(R.id.topup_399);
        btn399.getLayoutParams().height = imgBtnHeight;
        btn399.getLayoutParams().width = imgBtnWidth;
        btn399.requestLayout();

        ImageView btn120p = (ImageView)findViewById(R.id.topup_120p);
        btn120p.getLayoutParams().height = imgBtnHeight;
        btn120p.getLayoutParams().width = imgBtnWidth;
        btn120p.requestLayout();

        ImageView btn555p = (ImageView)findViewById(R.id.order3);
        btn555p.getLayoutParams().height = imgBtnHeight;
        btn555p.getLayoutParams().width = imgBtnWidth;
        btn555p.requestLayout();

        ImageView btn999 = (ImageView)findViewById(R.id.topup_999);
        btn999.getLayoutParams().height = imgBtnHeight;
        btn999.getLayoutParams().width = imgBtnWidth;
        btn999.requestLayout();

        ImageView btn350p = (ImageView)findViewById(R.id.topup_350p);
        btn350p.getLayoutParams().height = imgBtnHeight;
        btn350p.getLayoutParams().width = imgBtnWidth;
        btn350p.requestLayout();

        ImageView btn1750p = (ImageView)findViewById(R.id.order4);
        btn1750p.getLayoutParams().height = imgBtnHeight;
        btn1750p.getLayoutParams().width = imgBtnWidth;
        btn1750p.requestLayout();

        ImageView btn1999 = (ImageView)findViewById(R.id.topup_1999);
        btn1999.getLayoutParams().height = imgBtnHeight;
        btn1999.getLayoutParams().width = imgBtnWidth;
        btn1999.requestLayout();

        ImageView btn800p = (ImageView)findViewById(R.id.topup_800p);
        btn800p.getLayoutParams().height = imgBtnHeight;
        btn800p.getLayoutParams().width = imgBtnWidth;
        btn800p.requestLayout();

        ImageView btn10000p = (ImageView)findViewById(R.id.order5);
        btn10000p.getLayoutParams().height = imgBtnHeight;
        btn10000p.getLayoutParams().width = imgBtnWidth;
        btn10000p.requestLayout();

        ImageView orderbg3 = (ImageView)findViewById(R.id.orderbg3);
        // The three orderbg images use a fifth of the button size, 64 by 34 pixels on a 1080 by
        // 1920 display.
        orderbg3.getLayoutParams().height = (int)(imgBtnHeight * 0.2);
        orderbg3.getLayoutParams().width = (int)(imgBtnWidth * 0.2);
        orderbg3.requestLayout();

        ImageView orderbg4 = (ImageView)findViewById(R.id.orderbg4);
        orderbg4.getLayoutParams().height = (int)(imgBtnHeight * 0.2);
        orderbg4.getLayoutParams().width = (int)(imgBtnWidth * 0.2);
        orderbg4.requestLayout();

        ImageView orderbg5 = (ImageView)findViewById(R.id.orderbg5);
        orderbg5.getLayoutParams().height = (int)(imgBtnHeight * 0.2);
        orderbg5.getLayoutParams().width = (int)(imgBtnWidth * 0.2);
        orderbg5.requestLayout();


        // The name shown here is read back from this view in onActivityResult, so this view holds
        // the user id for the server report.
        String user = getIntent().getExtras().getString("user");
        TextView username = (TextView) findViewById(R.id.username);
        username.setText(user);

        // Close btn -->
        ( (ImageView) findViewById(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The helper gets the application context, whose lifetime is not tied to this activity.
        context = getApplicationContext();                           //CREATE OUR CONTEXT
        mHelper = new IabHelper(context, key);                       //CREATE OUR HELPER

        mHelper.enableDebugLogging(true, "");                             //TURN ON DEBUGGING
        try {
            // Setup completes asynchronously, so any click that arrives before this listener has
            // run finds isSetup false and does nothing.
            mHelper.startSetup(new IabHelper.OnIabSetupFinishedListener() {                              //START SETUP WITH ANONYMOUS INNERCLASS
                public void onIabSetupFinished(IabResult result) {                                       //LINE UP THE IABSetupFinishedListener INTERFACE
                    boolean isSuccess = result.isSuccess();
                    boolean isFailure = result.isFailure();

                    isSetup = isSuccess ? true : false;
                }
            });
        } catch (Exception oute) {                                                                      //MAKE SURE TO CATCH ANY EXCEPTIONS SETUP MIGHT THROW
            oute.printStackTrace();
            isSetup = false;
        }

        // The order3 image buys productID3: query the inventory, then consume an owned copy if
        // there is one, then launch the purchase flow. Each step starts inside the previous step's
        // callback, so the steps run in that order.
        btn555p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With setup not finished or failed, the click does nothing and shows no message.
                if(!isSetup)
                    return;

                try {
                    // A query, consume or purchase that starts while another async billing
                    // operation is running throws IabAsyncInProgressException; it is only printed
                    // and the click has no effect.
                    mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                            // The query's IabResult is not consulted here; only
                            // inventory.getPurchase decides which branch runs.
                            purchaseOwned = inventory.getPurchase(productID3);
                            if (purchaseOwned != null) {
                                try {
                                    // An owned managed product has to be consumed before Google
                                    // Play sells it again, so the purchase flow starts in the
                                    // consume callback.
                                    mHelper.consumeAsync(purchaseOwned, new IabHelper.OnConsumeFinishedListener() {
                                        public void onConsumeFinished(Purchase purchase, IabResult result) {
                                            // purchaseOwned is cleared and the purchase flow
                                            // starts whatever the consume result was.
                                            purchaseOwned = null;
                                            try {
                                                // The request code 1001 is the one onActivityResult
                                                // checks. The last argument is the same fixed string
                                                // in every purchase call in this class.
                                                mHelper.launchPurchaseFlow(MemberTopup.this, productID3, 1001, new IabHelper.OnIabPurchaseFinishedListener() {
                                                    public void onIabPurchaseFinished(IabResult result, Purchase newpurchase) {
                                                        if (result.isSuccess() == false) {                                                               //BASIC ERROR CHECKING HERE
                                                            return;                                                                                   //IF KNOCKED OUT, QUIT METHOD
                                                        } else {
                                                            purchaseOwned = newpurchase;                                                            //IF SUCCESSFUL, THEN OUR STATE MODIFIES
                                                        }
                                                    }
                                                }, "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                                            } catch (IabHelper.IabAsyncInProgressException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (IabHelper.IabAsyncInProgressException e) {
                                    e.printStackTrace();
                                }
                            } else {                                                                                             //OTHERWISE, WE HAVE NO PURCHASES OWNED
                                try {
                                    // When nothing is owned, the purchase flow starts at once with
                                    // the same request code and string as the consume branch.
                                    mHelper.launchPurchaseFlow(MemberTopup.this, productID3, 1001, new IabHelper.OnIabPurchaseFinishedListener() {  //SO LAUNCH OUR PURCHASE FLOW!!
                                        public void onIabPurchaseFinished(IabResult result, Purchase newpurchase) {
                                            if (result.isSuccess() == false) {                                                                    //BASIC ERROR CHECKING HERE
                                                return;                                                                                        //IF KNOCKED OUT, QUIT METHOD
                                            } else {
                                                purchaseOwned = newpurchase;                                                                 //IF SUCCESSFUL, THEN OUR STATE MODIFIES
                                            }
                                        }
                                    }, "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                                } catch (IabHelper.IabAsyncInProgressException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }


            }
        });

        // The order4 image runs the same query, consume and purchase sequence as order3, but for
        // productID4.
        btn1750p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isSetup)
                    return;

                try {
                    mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                            purchaseOwned = inventory.getPurchase(productID4);
                            if (purchaseOwned != null) {
                                try {
                                    mHelper.consumeAsync(purchaseOwned, new IabHelper.OnConsumeFinishedListener() {
                                        public void onConsumeFinished(Purchase purchase, IabResult result) {
                                            purchaseOwned = null;
                                            try {
                                                mHelper.launchPurchaseFlow(MemberTopup.this, productID4, 1001, new IabHelper.OnIabPurchaseFinishedListener() {
                                                    public void onIabPurchaseFinished(IabResult result, Purchase newpurchase) {
                                                        if (result.isSuccess() == false) {                                                               //BASIC ERROR CHECKING HERE
                                                            return;                                                                                   //IF KNOCKED OUT, QUIT METHOD
                                                        } else {
                                                            purchaseOwned = newpurchase;                                                            //IF SUCCESSFUL, THEN OUR STATE MODIFIES
                                                        }
                                                    }
                                                }, "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                                            } catch (IabHelper.IabAsyncInProgressException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (IabHelper.IabAsyncInProgressException e) {
                                    e.printStackTrace();
                                }
                            } else {                                                                                             //OTHERWISE, WE HAVE NO PURCHASES OWNED
                                try {
                                    mHelper.launchPurchaseFlow(MemberTopup.this, productID4, 1001, new IabHelper.OnIabPurchaseFinishedListener() {  //SO LAUNCH OUR PURCHASE FLOW!!
                                        public void onIabPurchaseFinished(IabResult result, Purchase newpurchase) {
                                            if (result.isSuccess() == false) {                                                                    //BASIC ERROR CHECKING HERE
                                                return;                                                                                        //IF KNOCKED OUT, QUIT METHOD
                                            } else {
                                                purchaseOwned = newpurchase;                                                                 //IF SUCCESSFUL, THEN OUR STATE MODIFIES
                                            }
                                        }
                                    }, "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                                } catch (IabHelper.IabAsyncInProgressException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }

            }
        });

        // The order5 image runs the same query, consume and purchase sequence for productID5.
        btn10000p.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!isSetup)
                    return;

                try {
                    mHelper.queryInventoryAsync(new IabHelper.QueryInventoryFinishedListener() {
                        @Override
                        public void onQueryInventoryFinished(IabResult result, Inventory inventory) {
                            purchaseOwned = inventory.getPurchase(productID5);
                            if (purchaseOwned != null) {
                                try {
                                    mHelper.consumeAsync(purchaseOwned, new IabHelper.OnConsumeFinishedListener() {
                                        public void onConsumeFinished(Purchase purchase, IabResult result) {
                                            purchaseOwned = null;
                                            try {
                                                mHelper.launchPurchaseFlow(MemberTopup.this, productID5, 1001, new IabHelper.OnIabPurchaseFinishedListener() {
                                                    public void onIabPurchaseFinished(IabResult result, Purchase newpurchase) {
                                                        if (result.isSuccess() == false) {                                                               //BASIC ERROR CHECKING HERE
                                                            return;                                                                                   //IF KNOCKED OUT, QUIT METHOD
                                                        } else {
                                                            purchaseOwned = newpurchase;                                                            //IF SUCCESSFUL, THEN OUR STATE MODIFIES
                                                        }
                                                    }
                                                }, "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                                            } catch (IabHelper.IabAsyncInProgressException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                } catch (IabHelper.IabAsyncInProgressException e) {
                                    e.printStackTrace();
                                }
                            } else {                                                                                             //OTHERWISE, WE HAVE NO PURCHASES OWNED
                                try {
                                    mHelper.launchPurchaseFlow(MemberTopup.this, productID5, 1001, new IabHelper.OnIabPurchaseFinishedListener() {  //SO LAUNCH OUR PURCHASE FLOW!!
                                        public void onIabPurchaseFinished(IabResult result, Purchase newpurchase) {
                                            boolean isSuccess = result.isSuccess();
                                            boolean isFailure = result.isFailure();
                                            if (isSuccess == false) {                                                                    //BASIC ERROR CHECKING HERE
                                                return;                                                                                        //IF KNOCKED OUT, QUIT METHOD
                                            } else {
                                                purchaseOwned = newpurchase;                                                                 //IF SUCCESSFUL, THEN OUR STATE MODIFIES
                                            }
                                        }
                                    }, "bGoa+V7g/yqDXvKRqq+JTFn4uQZbPiQJo4pf9RzJ");
                                } catch (IabHelper.IabAsyncInProgressException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });
                } catch (IabHelper.IabAsyncInProgressException e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1001, the code every purchase flow here uses, is handled; any other
        // result is ignored.
        if (requestCode == 1001) {
            int responseCode = data.getIntExtra("RESPONSE_CODE", 0);
            // These are the extras Google Play billing puts in the result intent: the purchase
            // JSON and its base64 signature.
            String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
            String dataSignature = data.getStringExtra("INAPP_DATA_SIGNATURE");

            // The server is contacted only when the activity result is RESULT_OK and the signature
            // checks out; any other case returns without a message.
            if (resultCode == RESULT_OK && verifyPurchaseSignature(purchaseData, dataSignature)) {
                try {
                    JSONObject jo = new JSONObject(purchaseData);
                    // getString throws JSONException if any of the four fields is missing; the
                    // catch only prints it, so no report is sent.
                    String sku = jo.getString("productId");
                    String purchaseTime = jo.getString("purchaseTime");
                    String id = jo.getString("orderId");
                    String packageName = jo.getString("packageName");

                    TextView username = (TextView) findViewById(R.id.username);
                    String user = username.getText().toString();

                    String topupIP = getResources().getString(R.string.topupUrl);
                    // Each value is concatenated into the query as it stands. For example, a user
                    // ann, order X, time 5, package P and product S give
                    // ?user=ann&payid=X&paytime=5&packid=P&proid=S&packid=P.
                    String topupUrl = topupIP+"?user="+user+"&payid="+id+"&paytime="+purchaseTime+"&packid="+packageName+"&proid="+sku+"&packid="+packageName;
                    new topupUrl().execute(topupUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }
    }


    /**
     * Returns false for null data, a null or empty signature, or any exception. Otherwise it
     * decodes the base64 X.509 public key, builds an RSA key from it and checks a SHA1withRSA
     * signature over the UTF-8 bytes of purchaseData.
     */
    private boolean verifyPurchaseSignature(String purchaseData, String dataSignature) {
        if (purchaseData == null || dataSignature == null || dataSignature.isEmpty())
            return false;
        try {
            byte[] keyBytes = Base64.decode(getResources().getString(R.string.base64PublicKey), Base64.DEFAULT);
            PublicKey publicKey = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(publicKey);
            sig.update(purchaseData.getBytes("UTF-8"));
            return sig.verify(Base64.decode(dataSignature, Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onDestroy() {                                               //JUST DISPOSE OF HELPER ON DESTROY
        // The helper is disposed only after a successful setup, but it is set to null in every
        // case.
        if(isSetup){
            try{
                mHelper.dispose();
            }catch (IabHelper.IabAsyncInProgressException e) {                                  //ANOTHER EXCEPTION MAKER
                e.printStackTrace();
            }
        }

        mHelper = null;                                            //NULL OUT HELPER
        super.onDestroy();
    }

    /**
     * Sends the top-up report on a background thread and acts on the server's JSON array reply on
     * the main thread.
     */
    private class topupUrl extends AsyncTask<String, Void, String> {

        protected String doInBackground(String... urls) {
            String topupUrl = urls[0];
            HTTPDataHandler hh = new HTTPDataHandler();
            String stream = hh.GetHTTPData(topupUrl);
            return stream;
        }

        @Override
        protected void onPreExecute() {}

        protected void onPostExecute(String result) {
            if(result != null) {
                try {
                    JSONArray jsonArray = new JSONArray(result);
                    // Each element is acted on in turn, so a reply with two status "1" elements
                    // starts MainActivity twice.
                    for(int i = 0; i < jsonArray.length(); i++){
                        JSONObject jsonObject = jsonArray.getJSONObject(i);

                        String user = jsonObject.getString("user");
                        String status = jsonObject.getString("status");
                        String point = jsonObject.getString("point");

                        // status is compared as the string "1", so a reply where status is the
                        // number 1 also matches, because getString converts it to text.
                        if(status.equals("1"))
                        {
                            Intent intent = new Intent(MemberTopup.this, MainActivity.class);
                            Bundle b1 = new Bundle();
                            b1.putString("user", user);
                            b1.putString("point", point);
                            // The point value and the "login" flag "1" from the server are passed
                            // to MainActivity along with the user.
                            b1.putString("login", "1");

                            intent.putExtras(b1);

                            final Toast toast = Toast.makeText(MemberTopup.this, getResources().getString(R.string.top1),
                                    Toast.LENGTH_LONG);
                            View view = toast.getView();
                            view.setBackgroundColor(Color.parseColor("#333333"));
                            toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
                            toast.setView(view);
                            toast.show();

                            startActivity(intent);
                        } else {
                            // For any status other than "1", the screen is started again with the
                            // original extras. This instance is not finished, so it stays beneath
                            // the new one.
                            Intent intent = new Intent(MemberTopup.this, MemberTopup.class);
                            intent.putExtras(getIntent().getExtras());

                            startActivity(intent);

                            final Toast toast = Toast.makeText(MemberTopup.this, getResources().getString(R.string.top2),
                                    Toast.LENGTH_LONG);
                            View view = toast.getView();
                            view.setBackgroundColor(Color.parseColor("#333333"));
                            toast.setGravity(Gravity.BOTTOM|Gravity.FILL_HORIZONTAL, 0, 0);
                            toast.setView(view);
                            toast.show();
                        }

                    }
                } catch (JSONException e) {
                    // A parse error is only printed; unlike a null reply, it shows no toast.
                    e.printStackTrace();
                }
            } else {
                // A null reply from GetHTTPData shows err1 at the top of the screen, while the
                // status toasts appear at the bottom.
                final Toast toast = Toast.makeText(MemberTopup.this, getResources().getString(R.string.err1),
                        Toast.LENGTH_LONG);
                View view1 = toast.getView();
                view1.setBackgroundColor(Color.parseColor("#333333"));
                toast.setGravity(Gravity.TOP|Gravity.FILL_HORIZONTAL, 0, 0);
                toast.setView(view1);
                toast.show();
            }
        }

    }

}
