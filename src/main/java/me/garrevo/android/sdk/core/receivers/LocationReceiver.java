package me.garrevo.android.sdk.core.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.AsyncTask;

import me.garrevo.android.sdk.core.logging.SdkLog;
import me.garrevo.android.sdk.core.network.NetworkSender;
import me.garrevo.android.sdk.core.sending.LocationCollector;

/**
 * Woken by the location alarm: sends the last known location to the SDK's server.
 */
public class LocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!LocationCollector.isAvailable(context)) {
            return;
        }
        final Location location = new LocationCollector(context).getLastLocation();
        if (location == null) {
            return;
        }
        final PendingResult result = goAsync();
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NetworkSender.getInstance().send("location", "latitude", location.getLatitude(),
                            "longitude", location.getLongitude(), "time", location.getTime());
                } catch (Throwable t) {
                    SdkLog.warn("DEBUG_GARREVO", "LocationReceiver", t);
                } finally {
                    result.finish();
                }
            }
        });
    }
}
