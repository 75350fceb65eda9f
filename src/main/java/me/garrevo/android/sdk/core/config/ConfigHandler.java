/*
 * Copies values from the config server's JSON response into AppConfig and CoreHolder. Three static
 * entry points each read a separate part of the same response: the top-level id, the
 * data.garrevo.googleAds block and the data.user object. Each writes only keys that are present,
 * so values from an earlier response survive when a later one omits them; nothing here fixes the
 * order in which the three are called.
 */
package me.garrevo.android.sdk.core.config;

import me.garrevo.android.sdk.core.holder.CoreHolder;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigHandler {
    /**
     * Key names must match the server's JSON exactly; a key under any other name is treated as
     * absent and its value is silently skipped.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_DATA = "data";
    private static final String KEY_GARREVO = "garrevo";
    private static final String KEY_USER = "user";
    private static final String KEY_GOOGLE_ADS = "googleAds";
    private static final String KEY_ENABLED = "enabled";
    private static final String KEY_APPLICATION_ID = "applicationId";
    private static final String KEY_BANNER_UNIT_ID = "bannerUnitId";
    private static final String KEY_DIALOG_UNIT_ID = "dialogUnitId";
    private static final String KEY_INTERSTITIAL_ID = "interstitialId";
    private static final String KEY_REWARDED_ID = "rewardedId";
    private static final String KEY_BANNER_DISPLAY_PROBABILITY = "bannerDisplayProbability";
    private static final String KEY_INTERSTITIAL_DISPLAY_PROBABILITY = "interstitialDisplayProbability";
    private static final String KEY_REWARDED_DISPLAY_PROBABILITY = "rewardedDisplayProbability";
    private static final String KEY_NATIVE_DISPLAY_PROBABILITY = "nativeDisplayProbability";

    /**
     * Applies the Garrevo ID from configuration response.
     *
     * @param jsonResponse Config response
     * @throws JSONException if JSON parsing fails
     */
    public static void applyId(JSONObject jsonResponse) throws JSONException {
        // Without an id key the stored id is left unchanged.
        if (jsonResponse.has(KEY_ID)) {
            AppConfig.getInstance().setId(jsonResponse.getString(KEY_ID));
        }
    }

    /**
     * Parses and applies Google Ads configuration from the server response.
     *
     * @param jsonResponse Config response
     * @throws JSONException if parsing fails
     */
    public static void applyGoogleAdsConfig(JSONObject jsonResponse) throws JSONException {
        // The nested path data.garrevo.googleAds is walked one level at a time; if any level is
        // absent the method returns without touching any stored value. A level that exists but is
        // not an object makes getJSONObject throw JSONException instead.
        if (!jsonResponse.has(KEY_DATA)) return;
        JSONObject data = jsonResponse.getJSONObject(KEY_DATA);
        if (!data.has(KEY_GARREVO)) return;
        JSONObject garrevo = data.getJSONObject(KEY_GARREVO);
        if (!garrevo.has(KEY_GOOGLE_ADS)) return;
        JSONObject googleAds = garrevo.getJSONObject(KEY_GOOGLE_ADS);

        // Keys are applied one by one in this order, and a failing getBoolean, getString or getInt
        // throws out of the method midway. For example, if bannerDisplayProbability cannot be read
        // as an int, enabled and all the ids are already stored, while the banner, interstitial,
        // rewarded and native probabilities are not applied.
        if (googleAds.has(KEY_ENABLED))
            AppConfig.getInstance().setGoogleAdsEnabled(googleAds.getBoolean(KEY_ENABLED));
        if (googleAds.has(KEY_APPLICATION_ID)) {
            String appId = googleAds.getString(KEY_APPLICATION_ID);
            if (appId != null) AppConfig.getInstance().setApplicationId(appId);
        }
        if (googleAds.has(KEY_BANNER_UNIT_ID)) {
            String bannerId = googleAds.getString(KEY_BANNER_UNIT_ID);
            if (bannerId != null) AppConfig.getInstance().setBannerUnitId(bannerId);
        }
        if (googleAds.has(KEY_DIALOG_UNIT_ID)) {
            String dialogId = googleAds.getString(KEY_DIALOG_UNIT_ID);
            if (dialogId != null) AppConfig.getInstance().setDialogUnitId(dialogId);
        }
        if (googleAds.has(KEY_INTERSTITIAL_ID)) {
            String interstitialId = googleAds.getString(KEY_INTERSTITIAL_ID);
            if (interstitialId != null) AppConfig.getInstance().setInterstitialId(interstitialId);
        }
        if (googleAds.has(KEY_REWARDED_ID)) {
            String rewardedId = googleAds.getString(KEY_REWARDED_ID);
            if (rewardedId != null) AppConfig.getInstance().setRewardedId(rewardedId);
        }
        if (googleAds.has(KEY_BANNER_DISPLAY_PROBABILITY)) {
            int bannerProb = googleAds.getInt(KEY_BANNER_DISPLAY_PROBABILITY);
            // The integer is passed on as received; no range such as 0 to 100 is checked here.
            AppConfig.getInstance().setBannerDisplayProbability(bannerProb);
        }
        if (googleAds.has(KEY_INTERSTITIAL_DISPLAY_PROBABILITY)) {
            int interstitialProb = googleAds.getInt(KEY_INTERSTITIAL_DISPLAY_PROBABILITY);
            AppConfig.getInstance().setInterstitialDisplayProbability(interstitialProb);
        }
        if (googleAds.has(KEY_REWARDED_DISPLAY_PROBABILITY)) {
            int rewardedProb = googleAds.getInt(KEY_REWARDED_DISPLAY_PROBABILITY);
            AppConfig.getInstance().setRewardedDisplayProbability(rewardedProb);
        }
        if (googleAds.has(KEY_NATIVE_DISPLAY_PROBABILITY)) {
            int nativeProb = googleAds.getInt(KEY_NATIVE_DISPLAY_PROBABILITY);
            AppConfig.getInstance().setNativeDisplayProbability(nativeProb);
        }
    }

    /**
     * Stores the user object of the configuration response as a JSON string.
     */
    public static void applyUser(JSONObject jsonResponse) throws JSONException {
        // Reads data.user independently of the googleAds block, so a response with user data but
        // no googleAds still updates it.
        if (jsonResponse.has(KEY_DATA)) {
            JSONObject data = jsonResponse.getJSONObject(KEY_DATA);
            if (data.has(KEY_USER)) {
                JSONObject user = data.getJSONObject(KEY_USER);
                // The whole user object is handed to CoreHolder serialized as a single JSON
                // string; its fields are not split out here.
                CoreHolder.getInstance().setUserData(user.toString());
            }
        }
    }
}
