/*
 * Events a rewarded video reports: load outcome, opening, reward, completion.
 */
package me.garrevo.android.sdk.advertise;

public interface RewardedCallback {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdOpened();

    void onRewarded();

    void onRewardedVideoCompleted();
}
