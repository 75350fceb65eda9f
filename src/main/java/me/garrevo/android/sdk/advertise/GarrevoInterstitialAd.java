/*
 * Holds an InterstitialAd obtained from AdLoader and starts the CoreHolder instance if one exists.
 * A new ad is requested at construction, after each setCallback, when isLoaded finds none, and
 * right after each show, so a shown ad is replaced at once.
 */
package me.garrevo.android.sdk.advertise;

import android.content.Context;

import com.google.android.gms.ads.InterstitialAd;

import me.garrevo.android.sdk.core.holder.CoreHolder;

public class GarrevoInterstitialAd {

    AdLoader loader = new AdLoader();
    private InterstitialAd interstitialAd;
    private Context context;
    private InterstitialCallback callback;

    public GarrevoInterstitialAd(Context context) {
        // With a null context the constructor returns early and no ad is requested.
        if (context == null) {
            return;
        }

        if (CoreHolder.get() != null) {
            CoreHolder.get().start();
        }
        this.context = context;
        interstitialAd = loader.load(context, callback);

    }

    /**
     * Returns false when no ad is held, but requests one first so a later call can succeed.
     */
    public Boolean isLoaded() {
        if (interstitialAd == null) {
            interstitialAd = loader.load(context, callback);
            return false;
        } else {
            return interstitialAd.isLoaded();
        }
    }

    public void setCallback(InterstitialCallback callback) {
        this.callback = callback;
        interstitialAd = loader.load(context, callback);
    }

    public void show() {
        if (interstitialAd != null) {
            interstitialAd.show();
            interstitialAd = loader.load(context, callback);
        }
    }
}
