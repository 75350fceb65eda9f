/*
 * Decides, on a background thread, whether enough time has passed since the last send. Then, on
 * the main thread, it picks a single action per run. A pending container sync runs first.
 * Otherwise, if sending is enabled, an upload starts at once when a device id is available. With
 * no id, the first run only sends a device id request. Later runs wait until more than 2 clock
 * units have passed since that request, then upload anyway. Each early return leaves the remaining
 * work to a later execution of this task.
 */
package me.garrevo.android.sdk.core.sending;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

import me.garrevo.android.sdk.core.cache.Cache;
import me.garrevo.android.sdk.core.deviceid.DeviceIdRequester;
import me.garrevo.android.sdk.core.logging.SdkLog;
import me.garrevo.android.sdk.core.logging.MetaDataLogger;
import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.util.Clock;
import me.garrevo.android.sdk.core.util.NetworkUtils;
import me.garrevo.android.sdk.core.network.EventSyncTask;
import me.garrevo.android.sdk.core.network.EventUploader;

public class CheckSendingEventsTask extends AsyncTask<Void, Void, Boolean> {


    WeakReference<Context> contextRef;

    public CheckSendingEventsTask(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected Boolean doInBackground(Void... aVoid) {
        Context context = contextRef.get();
        // A lost context yields false, so onPostExecute does nothing for this run.
        if (context == null) return false;
        try {
            if (!Cache.isInitialized()) {
                Cache.init(context);
            }
            // Elapsed time since the last send, in the units of Clock.now.
            long duration = Clock.now() - CoreHolder.getInstance().getLastSendTime();
            SdkLog.info("DEBUG_GARREVO", "doInBackground: duration: " + duration + " interval->" + CoreHolder.getInstance().getSendInterval() / 1000 + "");
            // The interval is divided by 1000 before comparing. Example: an interval of 60000
            // gives a threshold of 60, so an elapsed 45 returns false and nothing is sent.
            if (duration < (CoreHolder.getInstance().getSendInterval() / 1000)) {
                return false;
            }
        } catch (Throwable e) {
            try {
                WeakHashMap<String, String> params = new WeakHashMap<>();
                params.put("exception", e.getMessage());
                params.put("class", "CheckSendingEventsAsyncTask");
                params.put("method", "doInBackground");
                MetaDataLogger.sendLog(MetaDataLogger.defaultLevel, "CheckSendingEventsAsyncTask is broken",
                        MetaDataLogger.createLogFromMap(params));
            } catch (Throwable ignored) {

            }
            return false;
        }
        return true;
    }

    @Override
    protected void onPostExecute(Boolean aBoolean) {
        Context context = contextRef.get();
        if (context == null) return;
        try {

            if (aBoolean) {
                // A container sync takes precedence and ends this run; event upload waits for a
                // later execution.
                if (CoreHolder.getInstance().isContainerSyncNeeded()) {
                    if (!Cache.isInitialized()) {
                        Cache.init(context);
                    }
                    CoreHolder.getInstance().setSyncTime(CoreHolder.getInstance().getSyncTime());
                    EventSyncTask containerEventSync = new EventSyncTask(context);
                    containerEventSync.execute();
                    return;
                }
                if (!CoreHolder.getInstance().isSendingEnabled()) {
                    return;
                }
                // When an id is already available, it is stored in CoreHolder and the upload
                // starts without any broadcast.
                if (NetworkUtils.hasDeviceId(context)) {
                    CoreHolder.getInstance().setDeviceId(NetworkUtils.getDeviceId(context));
                    EventUploader eventUploader = new EventUploader(context);
                    eventUploader.initiate();
                    return;
                }
                // The first run without an id only sends the request; the upload is left to a
                // later run.
                if (!CoreHolder.getInstance().isDeviceIdRequested()) {
                    DeviceIdRequester deviceIdRequester = new DeviceIdRequester(context);
                    deviceIdRequester.requestDeviceId();
                    return;
                }
                // give the device id request some time before initiating anyway
                if ((Clock.now() - CoreHolder.getInstance().getDeviceIdRequestTime()) <= 2L) {
                    return;
                }
                // An id already held in CoreHolder is kept; otherwise the value from NetworkUtils
                // is stored before uploading.
                if (CoreHolder.getInstance().getDeviceId() == null) {
                    CoreHolder.getInstance().setDeviceId(NetworkUtils.getDeviceId(context));
                }
                SdkLog.info("DEBUG_GARREVO", "call initiate method !after 10 second!");
                EventUploader eventUploader = new EventUploader(context);
                eventUploader.initiate();
            }
        } catch (Throwable e) {
            SdkLog.info("DEBUG_GARREVO", "Event Send Service", e);
            try {
                WeakHashMap<String, String> params = new WeakHashMap<>();
                params.put("exception", e.getMessage());
                params.put("class", "CheckSendingEventsAsyncTask");
                params.put("method", "onPostExecute");
                MetaDataLogger.sendLog(MetaDataLogger.defaultLevel, "CheckSendingEventsAsyncTask onPostExecute is broken",
                        MetaDataLogger.createLogFromMap(params));
            } catch (Throwable ignored) {

            }
        }
    }
}
