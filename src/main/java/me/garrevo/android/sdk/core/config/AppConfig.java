/*
 * Exposes app-level ad configuration as a process-wide singleton whose getters and setters keep no
 * state of their own and pass each value through to the CoreHolder singleton. ConfigHandler writes
 * into it while parsing the config server response, and ad code reads the ids, probabilities and
 * allow flag back. Setters for the ad ids and applicationId drop null, so a missing value never
 * erases one stored earlier, whereas setId passes its argument through unchecked.
 */
package me.garrevo.android.sdk.core.config;

import me.garrevo.android.sdk.advertise.GarrevoAds;
import me.garrevo.android.sdk.core.holder.CoreHolder;

/**
 * Singleton that gives access to app-level configuration received from the config server,
 * such as the Google Ads enabled state, applicationId, unit ids and display probabilities.
 * Values are kept in {@link CoreHolder}.
 */
public class AppConfig {

    /**
     * Created eagerly at class load, so getInstance needs no locking and returns the same object
     * on every call.
     */
    private static final AppConfig instance = new AppConfig();

    private AppConfig() {
    }

    public static AppConfig getInstance() {
        return instance;
    }

    public String getBannerUnitId() {
        return CoreHolder.getInstance().getBannerUnitId();
    }

    public void setBannerUnitId(String bannerUnitId) {
        // A null id is ignored rather than stored, leaving the previous banner unit id in
        // CoreHolder; the same rule holds for the dialog, interstitial, rewarded and application
        // id setters below.
        if (bannerUnitId != null)
            CoreHolder.getInstance().setBannerUnitId(bannerUnitId);
    }

    public String getId() {
        return CoreHolder.getInstance().getId();
    }

    public void setId(String id) {
        // Unlike the ad id setters, no null check is made here, so whatever is passed reaches
        // CoreHolder.
        CoreHolder.getInstance().setId(id);
    }

    public String getDialogUnitId() {
        return CoreHolder.getInstance().getDialogUnitId();
    }

    public void setDialogUnitId(String dialogUnitId) {
        if (dialogUnitId != null)
            CoreHolder.getInstance().setDialogUnitId(dialogUnitId);
    }

    public String getInterstitialId() {
        return CoreHolder.getInstance().getInterstitialId();
    }

    public void setInterstitialId(String interstitialId) {
        if (interstitialId != null)
            CoreHolder.getInstance().setInterstitialId(interstitialId);
    }

    public String getRewardedId() {
        return CoreHolder.getInstance().getRewardedId();
    }

    public void setRewardedId(String rewardedId) {
        if (rewardedId != null)
            CoreHolder.getInstance().setRewardedId(rewardedId);
    }

    public int getBannerDisplayProbability() {
        return CoreHolder.getInstance().getBannerDisplayProbability();
    }

    public void setBannerDisplayProbability(int probability) {
        CoreHolder.getInstance().setBannerDisplayProbability(probability);
    }

    public int getInterstitialDisplayProbability() {
        return CoreHolder.getInstance().getInterstitialDisplayProbability();
    }

    public void setInterstitialDisplayProbability(int probability) {
        CoreHolder.getInstance().setInterstitialDisplayProbability(probability);
    }

    public int getRewardedDisplayProbability() {
        return CoreHolder.getInstance().getRewardedDisplayProbability();
    }

    public void setRewardedDisplayProbability(int probability) {
        CoreHolder.getInstance().setRewardedDisplayProbability(probability);
    }

    public void setNativeDisplayProbability(int probability) {
        CoreHolder.getInstance().setNativeDisplayProbability(probability);
    }

    public boolean isAdsAllowed() {
        // Test mode takes precedence: when it is on, ads are allowed even if the server sent
        // enabled=false, and the stored flag is not consulted.
        if (GarrevoAds.isTestMode()) return true;
        return CoreHolder.getInstance().isGoogleAdsEnabled();
    }

    public void setGoogleAdsEnabled(boolean googleAdsEnabled) {
        CoreHolder.getInstance().setGoogleAdsEnabled(googleAdsEnabled);
    }

    public String getApplicationId() {
        return CoreHolder.getInstance().getApplicationId();
    }

    public void setApplicationId(String applicationId) {
        if (applicationId != null) {
            CoreHolder.getInstance().setApplicationId(applicationId);
        }
    }
}
