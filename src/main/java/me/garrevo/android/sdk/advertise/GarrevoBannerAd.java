/*
 * A LinearLayout that sets itself up as an ad banner when built: it calls start on the CoreHolder
 * instance if one exists, reads the banner_size XML attribute into an AdSize, centers itself at
 * full width, and passes itself to a new AdLoader. The load happens inside the constructor, so it
 * runs before setCallback can be called. getBannerSize and getBannerCallback expose the view's
 * state to whoever holds it.
 */
package me.garrevo.android.sdk.advertise;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdSize;

import me.garrevo.android.sdk.R;
import me.garrevo.android.sdk.core.holder.CoreHolder;

public class GarrevoBannerAd extends LinearLayout {

    /**
     * Stays BANNER when the banner_size attribute is absent or empty.
     */
    private AdSize bannerSize = AdSize.BANNER;
    private BannerCallback callback;

    public GarrevoBannerAd(Context context) {
        super(context);
        init(null);
    }

    public GarrevoBannerAd(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public GarrevoBannerAd(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    // Maps the banner_size attribute value to an AdSize; unknown values give null
    private AdSize parseSize(String adSize) {
        if ("0".equals(adSize)) {
            return AdSize.BANNER;
        }

        if ("1".equals(adSize)) {
            return AdSize.LARGE_BANNER;
        }

        if ("2".equals(adSize)) {
            return AdSize.MEDIUM_RECTANGLE;
        }

        if ("3".equals(adSize)) {
            return AdSize.FULL_BANNER;
        }

        if ("4".equals(adSize)) {
            return AdSize.LEADERBOARD;
        }
        if ("5".equals(adSize)) {
            return AdSize.SMART_BANNER;
        }

        return null;
    }

    /**
     * Attributes are read before the loader is created, so the parsed size is already set when
     * load receives this view.
     */
    private void init(AttributeSet set) {
        if (CoreHolder.get() != null) {
            CoreHolder.get().start();
        }

        readAttributes(set);

        LayoutParams layoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(0, 0, 0, 0);

        this.setLayoutParams(layoutParams);
        this.setGravity(Gravity.CENTER);

        AdLoader loader = new AdLoader();
        loader.load(this);
    }

    private void readAttributes(AttributeSet set) {
        TypedArray arr = getContext().obtainStyledAttributes(
                set, R.styleable.GarrevoBannerAd);

        String tempAdSize = arr.getString(R.styleable.GarrevoBannerAd_banner_size);
        // Only the one string is needed, so the TypedArray is recycled as soon as it has been
        // read.
        arr.recycle();
        if (tempAdSize == null || tempAdSize.equals("")) {
            return;
        }
        // An unrecognized value, say "9", makes parseSize return null and replaces the BANNER
        // default, so getBannerSize can then return null.
        bannerSize = parseSize(tempAdSize);
    }

    public BannerCallback getBannerCallback() {
        return callback;
    }

    public AdSize getBannerSize() {
        return bannerSize;
    }

    public void setCallback(BannerCallback callback) {
        this.callback = callback;
    }
}
