// Stand-in for Google Mobile Ads' RewardItem (the ads service is not rebuilt here):
// the reward handed to onRewarded, of which the app reads nothing.
package com.google.android.gms.ads.reward;

/**
 * Lacks getType and getAmount.
 */
public interface RewardItem {
}
