// Stand-in for Google Mobile Ads' banner AdView (the ads service is not rebuilt here):
// a view for layouts that shows a plain "Ad" banner once its load reports back on the main looper.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /**
     * Request ignored; needs no ad size or unit id.
     */
    public void loadAd(AdRequest request) {
        post(new Runnable() {
            @Override
            public void run() {
                setBackgroundColor(Color.LTGRAY);
                setTextColor(Color.BLACK);
                setText("Ad");
                Log.i(MobileAds.TAG, "banner loaded");
            }
        });
    }
}
