/*
 * Holds a RewardedVideoAd obtained from AdLoader and starts the CoreHolder instance if one exists.
 * A new ad is requested at construction, after each setCallback, when isLoaded finds none, and
 * right after each show, so a shown ad is replaced at once.
 */
package me.garrevo.android.sdk.advertise;

import android.app.Activity;

import com.google.android.gms.ads.reward.RewardedVideoAd;

import me.garrevo.android.sdk.core.holder.CoreHolder;

public class GarrevoRewardedAd {

    AdLoader loader = new AdLoader();
    private RewardedVideoAd rewardedAd;
    private Activity activity;
    private RewardedCallback callback;

    public GarrevoRewardedAd(Activity activity) {
        // With a null activity the constructor returns early and no ad is requested.
        if (activity == null) {
            return;
        }

        if (CoreHolder.get() != null) {
            CoreHolder.get().start();
        }
        this.activity = activity;
        rewardedAd = loader.load(activity, callback);
    }

    /**
     * Returns false when no ad is held, but requests one first so a later call can succeed.
     */
    public Boolean isLoaded() {
        if (rewardedAd == null) {
            rewardedAd = loader.load(activity, callback);
            return false;
        } else {
            return rewardedAd.isLoaded();
        }
    }

    public void setCallback(RewardedCallback callback) {
        this.callback = callback;
        rewardedAd = loader.load(activity, callback);
    }

    public void show() {
        if (rewardedAd != null) {
            rewardedAd.show();
            rewardedAd = loader.load(activity, callback);
        }
    }
}
