package me.garrevo.android.sdk.core.util;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

/**
 * The device id: the system's Android id, when the device has one.
 */
public class NetworkUtils {

    public static boolean hasDeviceId(Context context) {
        return !TextUtils.isEmpty(getDeviceId(context));
    }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
