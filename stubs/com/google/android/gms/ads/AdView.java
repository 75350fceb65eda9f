/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads): a banner that loads at once and
 * shows a plain placeholder of its size; a click opens it.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adSize == null || TextUtils.isEmpty(adUnitId)) {
            adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_INVALID_REQUEST);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        int width = adSize.getWidth() == AdSize.FULL_WIDTH
                ? ViewGroup.LayoutParams.MATCH_PARENT : Math.round(adSize.getWidth() * density);
        removeAllViews();
        addView(Placeholder.view(getContext()), new LayoutParams(width, Math.round(adSize.getHeight() * density)));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                adListener.onAdClicked();
                adListener.onAdOpened();
            }
        });
        adListener.onAdLoaded();
    }
}
