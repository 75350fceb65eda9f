/*
 * Events an interstitial ad reports: load outcome, opening and clicks.
 */
package me.garrevo.android.sdk.advertise;

public interface InterstitialCallback {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdOpened();

    void onAdClicked();
}
