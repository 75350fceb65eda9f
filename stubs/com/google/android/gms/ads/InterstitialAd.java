/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads): an interstitial that loads at once
 * and shows a plain full-screen placeholder.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;

public final class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        loaded = !TextUtils.isEmpty(adUnitId);
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once; a click on it is reported before it closes. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        adListener.onAdOpened();
        Placeholder.showFullScreen(context, new Runnable() {
            @Override
            public void run() {
                adListener.onAdClicked();
            }
        }, new Runnable() {
            @Override
            public void run() {
                adListener.onAdClosed();
            }
        });
    }
}
