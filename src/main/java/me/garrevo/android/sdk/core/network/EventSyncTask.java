package me.garrevo.android.sdk.core.network;

import android.content.Context;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.logging.SdkLog;
import me.garrevo.android.sdk.core.n.JsonFactory;
import me.garrevo.android.sdk.core.util.Clock;

/**
 * Syncs the app's container with the SDK's server (its app info) and records the sync time.
 */
public class EventSyncTask extends AsyncTask<Void, Void, Void> {
    private final WeakReference<Context> contextRef;

    public EventSyncTask(Context context) {
        contextRef = new WeakReference<>(context);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        Context context = contextRef.get();
        if (context == null) return null;
        try {
            NetworkSender.getInstance().send("sync", "app", JsonFactory.createAppInfo(context));
            CoreHolder.getInstance().setSyncTime(Clock.now());
        } catch (Throwable t) {
            SdkLog.warn("DEBUG_GARREVO", "EventSyncTask", t);
        }
        return null;
    }
}
