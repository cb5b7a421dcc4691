// Stand-in for the ad service's rewarded video listener (the ad service is not part of this project).
package com.google.android.gms.ads.reward;

public interface d {
    void onRewarded(b rewardItem);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoStarted();

    void onRewardedVideoCompleted();
}
