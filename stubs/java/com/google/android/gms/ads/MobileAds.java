// Stand-in for Google Mobile Ads' MobileAds entry point (the ads service is not rebuilt here).
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds {

    public static final String TAG = "MobileAdsStandIn";

    public static void initialize(Context context, String applicationCode) {
    }

    /**
     * Fresh instance, not singleton.
     */
    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new RewardedVideoAd();
    }
}
