package me.garrevo.android.sdk.advertise;

import android.app.Activity;
import android.util.AttributeSet;
import android.view.View;

import com.ellatro.bank_hamrah.Daryaft_tablikhat_az_Host.Activity_001;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.garrevo.android.sdk.R;
import me.garrevo.android.sdk.SdkTest;
import me.garrevo.android.sdk.core.config.AppConfig;
import me.garrevo.android.sdk.core.config.ConfigHandler;
import me.garrevo.android.sdk.core.holder.CoreHolder;
import standin.GarrevoStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

public class AdsTest extends SdkTest {
    private final List<String> events = new ArrayList<>();
    private Activity activity;

    // the first ad starts the core: its config load must land before the tests
    private static boolean coreStarted;

    @Before
    public void setUp() throws Exception {
        if (!coreStarted) {
            coreStarted = true;
            CoreHolder.getInstance().start();
            GarrevoStandIn.take("config", 10000);
            waitFor(() -> "standin-banner".equals(AppConfig.getInstance().getBannerUnitId()));
        }
        ConfigHandler.applyGoogleAdsConfig(new JSONObject(GarrevoStandIn.CONFIG));
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void adScreenShowsTheBannerPlaceholderAtItsSize() {
        Activity screen = Robolectric.buildActivity(Activity_001.class).setup().get();
        GarrevoBannerAd banner = screen.findViewById(com.ellatro.bank_hamrah.R.id.banner_ad);
        assertSame(AdSize.LARGE_BANNER, banner.getBannerSize());
        View placeholder = ((AdView) banner.getChildAt(0)).getChildAt(0);
        assertTrue(placeholder.isShown());
        float density = screen.getResources().getDisplayMetrics().density;
        assertEquals(Math.round(320 * density), placeholder.getWidth());
        assertEquals(Math.round(100 * density), placeholder.getHeight());
    }

    @Test
    public void bannerSizeAttributeMapsToTheSixSizes() {
        AdSize[] sizes = {AdSize.BANNER, AdSize.LARGE_BANNER, AdSize.MEDIUM_RECTANGLE,
                AdSize.FULL_BANNER, AdSize.LEADERBOARD, AdSize.SMART_BANNER, null};
        for (int i = 0; i < sizes.length; i++) {
            AttributeSet attrs = Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.banner_size, String.valueOf(i)).build();
            assertSame("banner_size " + i, sizes[i], new GarrevoBannerAd(activity, attrs).getBannerSize());
        }
        assertSame(AdSize.BANNER, new GarrevoBannerAd(activity).getBannerSize());
    }

    @Test
    public void nothingLoadsWhenAdsAreNotAllowed() {
        AppConfig.getInstance().setGoogleAdsEnabled(false);
        assertEquals(0, new GarrevoBannerAd(activity).getChildCount());
        GarrevoInterstitialAd interstitial = new GarrevoInterstitialAd(activity);
        interstitial.setCallback(interstitialCallback());
        assertFalse(interstitial.isLoaded());
        GarrevoRewardedAd rewarded = new GarrevoRewardedAd(activity);
        rewarded.setCallback(rewardedCallback());
        assertFalse(rewarded.isLoaded());
        assertTrue(events.isEmpty());
    }

    @Test
    public void interstitialLoadsShowsAndCallsBack() {
        GarrevoInterstitialAd ad = new GarrevoInterstitialAd(activity);
        ad.setCallback(interstitialCallback());
        assertTrue(ad.isLoaded());
        ad.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content))
                .getChildAt(0).performClick();
        assertEquals(Arrays.asList("loaded", "opened", "loaded", "clicked"), events);
        assertTrue(ad.isLoaded());
    }

    @Test
    public void rewardedLoadsShowsAndCallsBack() {
        GarrevoRewardedAd ad = new GarrevoRewardedAd(activity);
        ad.setCallback(rewardedCallback());
        assertTrue(ad.isLoaded());
        ad.show();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Arrays.asList("loaded", "opened", "completed", "rewarded", "loaded"), events);
        assertTrue(ad.isLoaded());
    }

    @Test
    public void missingUnitIdReportsAFailedLoad() {
        AppConfig.getInstance().setInterstitialId("");
        GarrevoInterstitialAd ad = new GarrevoInterstitialAd(activity);
        ad.setCallback(interstitialCallback());
        assertFalse(ad.isLoaded());
        assertEquals(Arrays.asList("failed"), events);
    }

    private InterstitialCallback interstitialCallback() {
        return new InterstitialCallback() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailedToLoad() { events.add("failed"); }
            public void onAdOpened() { events.add("opened"); }
            public void onAdClicked() { events.add("clicked"); }
        };
    }

    private RewardedCallback rewardedCallback() {
        return new RewardedCallback() {
            public void onAdLoaded() { events.add("loaded"); }
            public void onAdFailedToLoad() { events.add("failed"); }
            public void onAdOpened() { events.add("opened"); }
            public void onRewarded() { events.add("rewarded"); }
            public void onRewardedVideoCompleted() { events.add("completed"); }
        };
    }
}
