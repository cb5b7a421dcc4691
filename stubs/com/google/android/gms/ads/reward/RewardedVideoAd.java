// Stand-in for the ad service's rewarded video (the ad service is not part of this project): a load
// finishes on the main looper and fails with code 1 when the unit id is empty; showing plays it
// through and grants a reward of 1.
package com.google.android.gms.ads.reward;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd {
    private static final String TAG = "RewardedVideoAd";
    private d listener;
    private boolean loaded = false;

    public void a(d rewardListener) {
        listener = rewardListener;
    }

    public void a(final String adUnitId, AdRequest request) {
        Log.i(TAG, "load " + adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                if (listener == null) {
                    return;
                }
                if (adUnitId == null || adUnitId.isEmpty()) {
                    listener.onRewardedVideoAdFailedToLoad(1);
                } else {
                    loaded = true;
                    listener.onRewardedVideoAdLoaded();
                }
            }
        });
    }

    /** Whether an ad is ready to show. */
    public boolean a() {
        return loaded;
    }

    public void b() {
        Log.i(TAG, "shown");
        loaded = false;
        listener.onRewardedVideoAdOpened();
        listener.onRewardedVideoStarted();
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new b(1));
        listener.onRewardedVideoAdClosed();
    }

    public void a(Context context) {
        Log.i(TAG, "pause");
    }

    public void b(Context context) {
        Log.i(TAG, "resume");
    }

    public void c(Context context) {
        Log.i(TAG, "destroy");
        listener = null;
        loaded = false;
    }
}
