package me.garrevo.android.sdk.core.f;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import me.garrevo.android.sdk.SdkTest;
import standin.GarrevoStandIn;

import static org.junit.Assert.assertEquals;

public class TaskDispatcherTest extends SdkTest {

    private static JSONObject sent() throws Exception {
        return new JSONObject(GarrevoStandIn.take("send", 10000));
    }

    @Test
    public void statusReportsAreQueuedAndSent() throws Exception {
        TaskDispatcher dispatcher = new TaskDispatcher();
        dispatcher.sendAppInfo(app);
        dispatcher.sendEvent(app, "opened");
        dispatcher.sendStarted(app, "sync");
        dispatcher.sendFinished(app, "sync");

        JSONObject appInfo = sent();
        assertEquals(1, appInfo.getInt("type"));
        assertEquals(app.getPackageName(), new JSONObject(appInfo.getString("data")).getString("package"));
        JSONObject event = sent();
        assertEquals(0, event.getInt("type"));
        assertEquals("opened", new JSONArray(event.getString("data")).getString(0));
        assertEquals(1, new JSONObject(sent().getString("data")).getJSONObject("sync").getInt("status"));
        assertEquals(2, new JSONObject(sent().getString("data")).getJSONObject("sync").getInt("status"));
    }
}
