/*
 * Wraps one rewarded video ad and one interstitial ad in static state behind a singleton that
 * serves as the rewarded listener. init must run before the load and show calls, because they post
 * work to the UI thread through the stored activity and use the rewarded ad without a null check.
 * The interstitial is created on the first load with the given unit id and reused after that. The
 * retrying load attaches a listener that reloads a limited number of times. Reward and load
 * callbacks go to native code through JniHelper, and lifecycle calls pass the current activity to
 * the rewarded ad.
 */
package com.mirator.jni;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.j;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.d;
import com.mirator.util.AdRequests;

public class AdManager implements d {
    public static AdManager getInstance() {
        return ourInstance;
    }

    static private String LOG = "AdManager";

    /**
     * The private constructor makes this the only instance, and init registers it as the rewarded
     * ad listener.
     */
    private static AdManager ourInstance = new AdManager();

    /**
     * Set true by onRewarded and onRewardedVideoCompleted, cleared by onRewardedVideoAdOpened and
     * onResume.
     */
    private static boolean rewardAcquired = false;
    private static RewardedVideoAd mRewardedVideoAd = null;

    /**
     * Created once with the first unit id passed; later loads with another id reuse the existing
     * ad.
     */
    static InterstitialAd mInterstitialAd = null;
    private static int reloadTryesMAX = 1;
    /**
     * Counts reloads since the last reset. Example with max 1: the first a(int) callback sees 0<1,
     * sets 1 and reloads; the second sees 1<1 false and stops.
     */
    private static int _reloadTryes = 0   ;

    public static void init(Activity activity) {
        context = activity;
        // Only the first init creates the rewarded ad and registers the listener; later calls just
        // replace the stored activity.
        if (mRewardedVideoAd == null) {
            j.a(context, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
            mRewardedVideoAd = j.a(context);
            mRewardedVideoAd.a(ourInstance);
        }
    }

    // We will pass context from activity onResume
    private static Activity context;

    private AdManager() {
    }

    public static void loadInterstitial(final String adUnitId) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                // The first call creates the ad and requests it; later calls skip the request when
                // b() reports true.
                if (mInterstitialAd == null) {
                    mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.a(adUnitId);
                } else {
                    if (mInterstitialAd.b()) {
                        return;
                    }
                }
                com.google.android.gms.ads.AdRequest adRequest = AdRequests.build();
                mInterstitialAd.a(adRequest);
            }
        });
    }

    public static void loadInterstitialWithRetry(final String adUnitId) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                if (mInterstitialAd == null) {
                    mInterstitialAd = new InterstitialAd(context);
                    mInterstitialAd.a(adUnitId);

                    // The listener is attached only when this method creates the ad; if
                    // loadInterstitial created it first, a(int) callbacks never trigger a reload.
                    mInterstitialAd.a(new com.google.android.gms.ads.b() {
                        public void a(int i) {
                            super.a(i);
                            if (_reloadTryes < reloadTryesMAX) {
                                _reloadTryes++;
                                loadInterstitialWithRetry(adUnitId);
                            }
                        }

                        // b() resets the counter, so a later a(int) callback can reload again.
                        public void b() {
                            super.b();
                            _reloadTryes = 0;
                        }
                    });
                } else {
                    if (mInterstitialAd.b()) {
                        return;
                    }
                }
                com.google.android.gms.ads.AdRequest adRequest = AdRequests.build();
                mInterstitialAd.a(adRequest);
            }
        });
    }

    public static void loadRewardedVideoAd(final String adUnitId) {
        context.runOnUiThread(new Runnable() {
            public void run() {
                // A new request is made only when a() reports false.
                if (!mRewardedVideoAd.a()) {
                    mRewardedVideoAd.a(adUnitId, AdRequests.build());
                }
            }
        });
    }

    public static void onResume(Activity activity) {
        // The new activity is stored before the rewarded ad is resumed with it.
        context = activity;
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.b(context);
        }

        if (rewardAcquired == true) {
            rewardAcquired = false;
        }
    }

    public static void showInterstitial() {
        context.runOnUiThread(new Runnable() {
            public void run() {
                // Showing resets the retry counter, so the next load cycle can retry again.
                _reloadTryes = 0;
                if (mInterstitialAd != null) {
                    // c() runs only when a() reports true.
                    if (mInterstitialAd.a()) {
                        mInterstitialAd.c();
                    }
                }
            }
        });
    }

    public static void showVideoAds() {
        context.runOnUiThread(new Runnable() {
            public void run() {
                // b() runs only when a() reports true.
                if (mRewardedVideoAd.a()) {
                    mRewardedVideoAd.b();
                }
            }
        });
    }

    public void onDestroy() {
        if (mRewardedVideoAd != null) {
            mRewardedVideoAd.c(context);
        }
    }

    public void onPause() {
        if (mRewardedVideoAd != null) {
            // Instance lifecycle methods, reached through getInstance, pass the last stored
            // activity to the rewarded ad.
            mRewardedVideoAd.a(context);
        }
    }


    @Override
    public void onRewarded(com.google.android.gms.ads.reward.b rewardItem) {
        Log.i(LOG,"onRewarded call");
        rewardAcquired = true;
        // The amount from rewardItem.b() goes to native code.
        JniHelper.onRewardAcquired(rewardItem.b());
    }

    @Override
    public void onRewardedVideoAdClosed() {
        Log.i(LOG,"onRewardedVideoAdClosed call");
    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i) {
        Log.i(LOG,"onRewardedVideoAdFailedToLoad call");
        // The error code is passed to native code unchanged.
        JniHelper.onRewardAdUnitLoadFailed(i);
    }

    @Override
    public void onRewardedVideoAdLeftApplication() {
        Log.i(LOG,"onRewardedVideoAdLeftApplication call");
    }

    @Override
    public void onRewardedVideoAdLoaded() {
        Log.i(LOG,"onRewardedVideoAdLoaded call");
        JniHelper.onRewardAdUnitLoaded();
    }

    @Override
    public void onRewardedVideoAdOpened() {
        rewardAcquired = false;
        Log.i(LOG,"onRewardedVideoAdOpened call");
    }

    @Override
    public void onRewardedVideoStarted() {
        Log.i(LOG,"onRewardedVideoStarted call");
    }

    @Override
    public void onRewardedVideoCompleted() {
        Log.i(LOG,"onRewardedVideoCompleted call");
        rewardAcquired =true;
    }
}
