/*
 * Calls the game's ad helpers with the activity started and checks the lines the ad classes and
 * the game log, each read after the main looper has run so load results are in. Setup clears both
 * static ad fields, the private one by reflection, so no ad object from an earlier test carries
 * over.
 */
package com.mirator.jni;

import com.mirator.cocos2dx.AppActivity;
import com.mirator.cocos2dx.AppActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static com.mirator.cocos2dx.AppActivityTest.log;

/** The game's ad calls, made on the UI thread with the activity started. */
@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {
    private ActivityController<AppActivity> activity;

    @Before
    public void startInNewProcess() throws Exception {
        AdManager.mInterstitialAd = null;
        Field rewarded = AdManager.class.getDeclaredField("mRewardedVideoAd");
        rewarded.setAccessible(true);
        rewarded.set(null, null);
        activity = AppActivityTest.start();
        // Clearing here keeps the start's own log lines out of every assertion.
        ShadowLog.clear();
    }

    @Test
    public void interstitialLoadsOnceAndShowsOnce() {
        AdManager.loadInterstitial("unit");
        AdManager.loadInterstitial("unit");
        // A second load while the first is still under way adds no request.
        assertEquals(Arrays.asList("load unit", "loaded unit"), log("InterstitialAd"));

        AdManager.showInterstitial();
        AdManager.showInterstitial();
        // After one show the ad is spent, so the second show logs nothing.
        assertEquals(Arrays.asList("load unit", "loaded unit", "shown unit"), log("InterstitialAd"));
    }

    @Test
    public void failedInterstitialIsRetriedOnceUntilShowRequest() {
        AdManager.showInterstitial();
        AdManager.loadInterstitialWithRetry("");
        // An empty unit fails with code 1. The earlier show request lets one retry run: 2 loads.
        // The next call, with no new show, loads once, for 3. A show before the third call allows
        // a retry again, giving 5.
        assertEquals(2, log("InterstitialAd").stream().filter(line -> line.startsWith("load")).count());

        AdManager.loadInterstitialWithRetry("");
        assertEquals(3, log("InterstitialAd").stream().filter(line -> line.startsWith("load")).count());

        AdManager.showInterstitial();
        AdManager.loadInterstitialWithRetry("");
        assertEquals(5, log("InterstitialAd").stream().filter(line -> line.startsWith("load")).count());
    }

    @Test
    public void rewardedVideoLoadsAndRewardsGame() {
        AdManager.showVideoAds();
        // Showing before any load sends nothing to the game.
        assertTrue(log("NativeGame").isEmpty());

        JniHelper.loadRewardedVideoAd("unit");
        assertEquals(Arrays.asList("onRewardAdUnitLoaded"), log("NativeGame"));

        AdManager.showVideoAds();
        // Showing plays the video through, and the reward of 1 reaches the game.
        assertEquals(Arrays.asList("onRewardAdUnitLoaded", "onRewardAcquired 1"), log("NativeGame"));
    }

    @Test
    public void rewardedVideoWithEmptyUnitFails() {
        JniHelper.loadRewardedVideoAd("");
        assertEquals(Arrays.asList("onRewardAdUnitLoadFailed 1"), log("NativeGame"));
    }

    @Test
    public void lifecycleReachesRewardedVideo() {
        activity.pause().resume().pause().stop().destroy();
        // Stop is not passed on; only pause, resume and destroy reach the rewarded video.
        assertEquals(Arrays.asList("pause", "resume", "pause", "destroy"), log("RewardedVideoAd"));
    }
}
