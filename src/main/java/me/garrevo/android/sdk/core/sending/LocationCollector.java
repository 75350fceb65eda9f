package me.garrevo.android.sdk.core.sending;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import me.garrevo.android.sdk.core.f.TaskSetting;
import me.garrevo.android.sdk.core.util.PermissionUtils;

/**
 * The device's last known location, and the server's setting for collecting it.
 */
public class LocationCollector {
    private final Context context;
    private TaskSetting setting;

    public LocationCollector(Context context) {
        this.context = context;
    }

    public static boolean isAvailable(Context context) {
        return context != null && context.getSystemService(Context.LOCATION_SERVICE) != null
                && (PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                || PermissionUtils.hasPermission(context, Manifest.permission.ACCESS_FINE_LOCATION));
    }

    /** The newest last known location of any provider, or null. */
    public Location getLastLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException ignored) {
        }
        return newest;
    }

    public TaskSetting getSetting() {
        return setting;
    }

    public void setSetting(TaskSetting setting) {
        this.setting = setting;
    }
}
