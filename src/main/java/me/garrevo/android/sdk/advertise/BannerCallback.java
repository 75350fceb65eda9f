package me.garrevo.android.sdk.advertise;

/**
 * Listener for banner load and open events; set it through GarrevoBannerAd.setCallback.
 */
public interface BannerCallback {
    void onAdLoaded();

    void onAdFailedToLoad();

    void onAdOpened();
}
