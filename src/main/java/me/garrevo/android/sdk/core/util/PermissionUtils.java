package me.garrevo.android.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class PermissionUtils {

    public static boolean hasPermission(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Milliseconds since the epoch. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }

    /** 1 when Google Play services is installed, 0 when not. */
    public static int getGooglePlayServiceStatus(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }
}
