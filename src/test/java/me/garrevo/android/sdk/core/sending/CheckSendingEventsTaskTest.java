package me.garrevo.android.sdk.core.sending;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import me.garrevo.android.sdk.SdkTest;
import me.garrevo.android.sdk.core.cache.Cache;
import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.record.EventRecord;
import me.garrevo.android.sdk.core.util.Clock;
import standin.GarrevoStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckSendingEventsTaskTest extends SdkTest {
    private final CoreHolder holder = CoreHolder.getInstance();
    private final String record = new EventRecord(1, 5, "click",
            Collections.singletonMap("button", "pay")).toJsonArray().toString();

    @Before
    public void setUp() {
        holder.setSyncTime(Clock.now());
        holder.setLastSendTime(0);
        holder.setSendingEnabled(true);
        holder.setDeviceIdRequested(false);
        holder.setDeviceId(null);
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        Cache.init(app);
        Cache.remove(Integer.MAX_VALUE);
        Cache.add(record);
    }

    private void check() throws Exception {
        CheckSendingEventsTask task = new CheckSendingEventsTask(app);
        task.execute();
        task.get(10, TimeUnit.SECONDS);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void knownDeviceIdUploadsTheCacheAndEmptiesIt() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        check();
        JSONObject sent = new JSONObject(GarrevoStandIn.take("events", 10000));
        assertEquals("device-1", sent.getString("deviceId"));
        JSONArray events = sent.getJSONArray("events");
        assertEquals(1, events.length());
        assertEquals("pay", events.getJSONArray(0).getJSONObject(4).getString("button"));
        waitFor(() -> Cache.getAll().isEmpty() && holder.getLastSendTime() > 0);
        assertTrue(Cache.getAll().isEmpty());
        assertTrue(Clock.now() - holder.getLastSendTime() < 5);
    }

    @Test
    public void sendsNothingBeforeTheIntervalOrWhileSendingIsOff() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        holder.setLastSendTime(Clock.now());
        check();
        holder.setLastSendTime(0);
        holder.setSendingEnabled(false);
        check();
        assertNull(GarrevoStandIn.take("events", 500));
        assertEquals(1, Cache.getAll().size());
    }

    @Test
    public void containerSyncComesBeforeUpload() throws Exception {
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        holder.setSyncTime(0);
        check();
        assertNotNull(new JSONObject(GarrevoStandIn.take("sync", 10000)).getJSONObject("app"));
        waitFor(() -> holder.getSyncTime() > 0);
        assertTrue(Clock.now() - holder.getSyncTime() < 5);
        assertNull(GarrevoStandIn.take("events", 300));
    }

    @Test
    public void unknownDeviceIdIsRequestedThenUploadSoonAfter() throws Exception {
        check();
        Intent request = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("CHESH_REMOTE_DATA_ACTION", request.getAction());
        assertEquals("device_id", request.getStringExtra("data_type"));
        assertEquals("request", request.getStringExtra("mode"));
        assertTrue(holder.isDeviceIdRequested());

        check();
        assertNull("waits 2 s for the answer", GarrevoStandIn.take("events", 300));
        holder.setDeviceIdRequestTime(Clock.now() - 3);
        check();
        assertEquals(1, new JSONObject(GarrevoStandIn.take("events", 10000)).getJSONArray("events").length());
    }
}
