/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.reward): a rewarded video that loads
 * at once; showing it shows a plain full-screen placeholder and the video counts as watched.
 */
package com.google.android.gms.ads.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.Placeholder;

public class RewardedVideoAd {
    private final Activity activity;
    private RewardedVideoAdListener listener;
    private boolean loaded;

    public RewardedVideoAd(Activity activity) {
        this.activity = activity;
    }

    public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(String adUnitId, AdRequest request) {
        loaded = !TextUtils.isEmpty(adUnitId);
        if (listener == null) {
            return;
        }
        if (loaded) {
            listener.onRewardedVideoAdLoaded();
        } else {
            listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded video once: it plays to the end at once and gives its reward. */
    public void show() {
        if (!loaded || listener == null) {
            return;
        }
        loaded = false;
        listener.onRewardedVideoAdOpened();
        Placeholder.showFullScreen(activity, null, new Runnable() {
            @Override
            public void run() {
                listener.onRewardedVideoAdClosed();
            }
        });
        listener.onRewardedVideoCompleted();
        listener.onRewarded(new RewardItem() {
            @Override
            public String getType() {
                return "reward";
            }

            @Override
            public int getAmount() {
                return 1;
            }
        });
    }
}
