/*
 * Broadcasts a request for a device id to other installed packages, then records in CoreHolder
 * that a request was made and when. CheckSendingEventsTask reads that flag and time to decide
 * whether to request again, wait, or upload anyway.
 */
package me.garrevo.android.sdk.core.deviceid;

import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.util.Clock;

public class DeviceIdRequester {

    /**
     * Held weakly so this requester does not keep the context alive after its owner is gone.
     */
    private WeakReference<Context> contextRef;

    public DeviceIdRequester(Context context) {
        super();
        contextRef = new WeakReference<>(context);
    }

    private void sendDeviceIdBroadcast() {
        Context context = contextRef.get();
        if (context == null) {
            return;
        }
        Intent i = new Intent("CHESH_REMOTE_DATA_ACTION");
        i.putExtra("package_name",context.getPackageName());
        i.putExtra("data_type", "device_id");
        i.putExtra("sender", contextRef.get().getPackageName());
        i.putExtra("mode", "request");
        // Lets receivers in apps that are in the stopped state get the broadcast as well.
        i.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        context.sendBroadcast(i);
    }

    public void requestDeviceId() {
        sendDeviceIdBroadcast();
        // The flag and time are stored even if the context was gone and no broadcast was sent.
        CoreHolder.getInstance().setDeviceIdRequested(true);
        CoreHolder.getInstance().setDeviceIdRequestTime(Clock.now());

    }


}
