package me.garrevo.android.sdk.advertise;

/**
 * The SDK's ad settings for the app: in test mode ads are allowed whatever the config says.
 */
public class GarrevoAds {
    private static boolean testMode;

    public static boolean isTestMode() {
        return testMode;
    }

    public static void setTestMode(boolean testMode) {
        GarrevoAds.testMode = testMode;
    }
}
