// Stand-in for the ad service's interstitial (the ad service is not part of this project): a load
// finishes on the main looper and fails with code 1 when the unit id is empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd {
    private static final String TAG = "InterstitialAd";
    private String unitId;
    private b listener = new b();
    private boolean loading = false;
    private boolean loaded = false;

    public InterstitialAd(Context context) {
    }

    public void a(String adUnitId) {
        unitId = adUnitId;
    }

    public void a(b adListener) {
        listener = adListener;
    }

    public void a(AdRequest request) {
        Log.i(TAG, "load " + unitId);
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            public void run() {
                loading = false;
                if (unitId == null || unitId.isEmpty()) {
                    Log.i(TAG, "failed to load, code 1");
                    listener.a(1);
                } else {
                    loaded = true;
                    Log.i(TAG, "loaded " + unitId);
                    listener.b();
                }
            }
        });
    }

    /** Whether a load is under way. */
    public boolean b() {
        return loading;
    }

    /** Whether an ad is ready to show. */
    public boolean a() {
        return loaded;
    }

    public void c() {
        Log.i(TAG, "shown " + unitId);
        loaded = false;
    }
}
