// Stand-in for the ad service's entry point (the ad service is not part of this project).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class j {
    public static void a(Context context, String applicationId) {
        Log.i("Ads", "initialized with app id " + applicationId);
    }

    /** The rewarded video ad of this context. */
    public static RewardedVideoAd a(Context context) {
        return new RewardedVideoAd();
    }
}
