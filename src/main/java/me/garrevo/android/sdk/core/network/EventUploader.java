package me.garrevo.android.sdk.core.network;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONArray;

import java.util.List;

import me.garrevo.android.sdk.core.cache.Cache;
import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.logging.SdkLog;
import me.garrevo.android.sdk.core.util.Clock;

/**
 * Uploads the cached event records off the main thread, then drops them from the cache and
 * records the send time.
 */
public class EventUploader {
    private final Context context;

    public EventUploader(Context context) {
        this.context = context.getApplicationContext();
    }

    public void initiate() {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                upload();
            }
        });
    }

    private void upload() {
        try {
            if (!Cache.isInitialized()) {
                Cache.init(context);
            }
            List<String> records = Cache.getAll();
            if (!records.isEmpty()) {
                JSONArray events = new JSONArray();
                for (String record : records) {
                    events.put(new JSONArray(record));
                }
                NetworkSender.getInstance().send("events", "events", events);
                Cache.remove(records.size());
            }
            CoreHolder.getInstance().setLastSendTime(Clock.now());
        } catch (Throwable t) {
            SdkLog.warn("DEBUG_GARREVO", "EventUploader:upload", t);
        }
    }
}
