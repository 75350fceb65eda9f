package me.garrevo.android.sdk.advertise;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import me.garrevo.android.sdk.core.config.AppConfig;

/**
 * Loads ads with AppConfig's unit ids when ads are allowed, and reports their events to the
 * callback (which may be null).
 */
public class AdLoader {

    /** Puts a banner ad of the banner's size into it; a banner's callback is read at each event. */
    public void load(final GarrevoBannerAd banner) {
        if (!AppConfig.getInstance().isAdsAllowed()) {
            return;
        }
        AdView adView = new AdView(banner.getContext());
        adView.setAdSize(banner.getBannerSize());
        adView.setAdUnitId(AppConfig.getInstance().getBannerUnitId());
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                if (banner.getBannerCallback() != null) banner.getBannerCallback().onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (banner.getBannerCallback() != null) banner.getBannerCallback().onAdFailedToLoad();
            }

            @Override
            public void onAdOpened() {
                if (banner.getBannerCallback() != null) banner.getBannerCallback().onAdOpened();
            }
        });
        banner.removeAllViews();
        banner.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    public InterstitialAd load(Context context, final InterstitialCallback callback) {
        if (context == null || !AppConfig.getInstance().isAdsAllowed()) {
            return null;
        }
        InterstitialAd ad = new InterstitialAd(context);
        ad.setAdUnitId(AppConfig.getInstance().getInterstitialId());
        if (callback != null) {
            ad.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    callback.onAdLoaded();
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    callback.onAdFailedToLoad();
                }

                @Override
                public void onAdOpened() {
                    callback.onAdOpened();
                }

                @Override
                public void onAdClicked() {
                    callback.onAdClicked();
                }
            });
        }
        ad.loadAd(new AdRequest.Builder().build());
        return ad;
    }

    public RewardedVideoAd load(Activity activity, final RewardedCallback callback) {
        if (activity == null || !AppConfig.getInstance().isAdsAllowed()) {
            return null;
        }
        RewardedVideoAd ad = new RewardedVideoAd(activity);
        if (callback != null) {
            ad.setRewardedVideoAdListener(new RewardedVideoAdListener() {
                @Override
                public void onRewardedVideoAdLoaded() {
                    callback.onAdLoaded();
                }

                @Override
                public void onRewardedVideoAdFailedToLoad(int errorCode) {
                    callback.onAdFailedToLoad();
                }

                @Override
                public void onRewardedVideoAdOpened() {
                    callback.onAdOpened();
                }

                @Override
                public void onRewardedVideoAdClosed() {
                }

                @Override
                public void onRewarded(RewardItem reward) {
                    callback.onRewarded();
                }

                @Override
                public void onRewardedVideoCompleted() {
                    callback.onRewardedVideoCompleted();
                }
            });
        }
        ad.loadAd(AppConfig.getInstance().getRewardedId(), new AdRequest.Builder().build());
        return ad;
    }
}
