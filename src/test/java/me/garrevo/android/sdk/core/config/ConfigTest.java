package me.garrevo.android.sdk.core.config;

import org.json.JSONObject;
import org.junit.Test;

import me.garrevo.android.sdk.SdkTest;
import me.garrevo.android.sdk.advertise.GarrevoAds;
import me.garrevo.android.sdk.core.holder.CoreHolder;
import standin.GarrevoStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class ConfigTest extends SdkTest {
    private final AppConfig config = AppConfig.getInstance();

    private static void apply(String json) throws Exception {
        JSONObject response = new JSONObject(json);
        ConfigHandler.applyId(response);
        ConfigHandler.applyGoogleAdsConfig(response);
        ConfigHandler.applyUser(response);
    }

    @Test
    public void configSetsAppConfig() throws Exception {
        apply(GarrevoStandIn.CONFIG);
        assertEquals("standin-garrevo-id", config.getId());
        assertTrue(config.isAdsAllowed());
        assertEquals("standin-app", config.getApplicationId());
        assertEquals("standin-banner", config.getBannerUnitId());
        assertEquals("standin-interstitial", config.getInterstitialId());
        assertEquals("standin-rewarded", config.getRewardedId());
        assertEquals(100, config.getBannerDisplayProbability());
        assertEquals(100, config.getRewardedDisplayProbability());
        assertEquals(100, CoreHolder.getInstance().getNativeDisplayProbability());
        assertEquals("{\"segment\":\"all\"}", CoreHolder.getInstance().getUserData());
    }

    @Test
    public void partialConfigsLeaveMissingValues() throws Exception {
        apply(GarrevoStandIn.CONFIG);
        apply("{\"data\":{\"garrevo\":{\"googleAds\":{\"enabled\":false,\"bannerUnitId\":\"b2\","
                + "\"rewardedDisplayProbability\":5}}}}");
        assertFalse(config.isAdsAllowed());
        assertEquals("b2", config.getBannerUnitId());
        assertEquals(5, config.getRewardedDisplayProbability());
        assertEquals("standin-interstitial", config.getInterstitialId());
        assertEquals(100, config.getBannerDisplayProbability());
        assertEquals("standin-garrevo-id", config.getId());
        assertEquals("{\"segment\":\"all\"}", CoreHolder.getInstance().getUserData());

        apply("{\"id\":\"id2\",\"data\":{\"garrevo\":{}}}");
        apply("{\"data\":{\"user\":{\"u\":1}}}");
        assertEquals("id2", config.getId());
        assertEquals("b2", config.getBannerUnitId());
        assertEquals("{\"u\":1}", CoreHolder.getInstance().getUserData());
    }

    @Test
    public void testModeAllowsAdsThatTheConfigTurnedOff() {
        config.setGoogleAdsEnabled(false);
        assertFalse(config.isAdsAllowed());
        GarrevoAds.setTestMode(true);
        try {
            assertTrue(config.isAdsAllowed());
        } finally {
            GarrevoAds.setTestMode(false);
        }
    }

    @Test
    public void idUpdaterSendsOnlyAChangedId() throws Exception {
        config.setId("same-id");
        IdUpdater.updateIfChanged("same-id");
        IdUpdater.updateIfChanged("new-id");
        assertEquals("new-id", new JSONObject(GarrevoStandIn.take("id", 10000)).getString("id"));
        assertNull(GarrevoStandIn.take("id", 300));
    }
}
