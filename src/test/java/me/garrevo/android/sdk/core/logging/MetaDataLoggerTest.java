package me.garrevo.android.sdk.core.logging;

import org.json.JSONObject;
import org.junit.Test;

import java.util.HashMap;
import java.util.Map;

import me.garrevo.android.sdk.SdkTest;
import me.garrevo.android.sdk.core.holder.CoreHolder;
import standin.GarrevoStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MetaDataLoggerTest extends SdkTest {

    @Test
    public void sendLogQueuesTheMetadataLogOnlyWhileLoggingIsOn() throws Exception {
        int before = jobs().size();
        MetaDataLogger.sendLog("error", "while off", "{}");
        assertEquals(before, jobs().size());

        CoreHolder.getInstance().setLogEnabled(true);
        Map<String, String> extras = new HashMap<>();
        extras.put("class", "SomeClass");
        MetaDataLogger.sendLog("warn", "while on", MetaDataLogger.createLogFromMap(extras));
        assertEquals(before + 1, jobs().size());
        assertTrue(jobs().get(before) instanceof SendLogJob);

        JSONObject sent = new JSONObject(GarrevoStandIn.take("log", 10000));
        assertEquals("warn", sent.getString("level"));
        assertEquals("while on", sent.getString("message"));
        JSONObject data = new JSONObject(sent.getString("data"));
        assertEquals("SomeClass", data.getString("class"));
        assertEquals(app.getPackageName(), data.getString("devicePackage"));
        assertEquals("3.2.0", data.getString("sdkVersion"));
    }
}
