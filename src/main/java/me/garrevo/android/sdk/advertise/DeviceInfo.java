package me.garrevo.android.sdk.advertise;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.Locale;

/**
 * Device facts by key for the SDK's logs; an unknown key gives null.
 */
public class DeviceInfo {

    public static String getValue(Context context, String key) {
        switch (key) {
            case "MODEL":
                return Build.MODEL;
            case "ANDROID_VERSION":
                return Build.VERSION.RELEASE;
            case "ANDROID":
                return String.valueOf(Build.VERSION.SDK_INT);
            case "LANGUAGE":
                return Locale.getDefault().getLanguage();
            case "NETWORK_CLASS":
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                return info == null ? "none" : info.getTypeName();
            case "PACKAGE_NAME":
                return context.getPackageName();
            case "BRAND":
                return Build.BRAND;
            case "NETWORK_OPERATOR_NAME":
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                return tm == null ? null : tm.getNetworkOperatorName();
            default:
                return null;
        }
    }
}
