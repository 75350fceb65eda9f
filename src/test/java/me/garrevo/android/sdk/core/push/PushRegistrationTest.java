package me.garrevo.android.sdk.core.push;

import android.os.Looper;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;

import me.garrevo.android.sdk.SdkTest;
import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.job.JobManagerProvider;
import me.garrevo.android.sdk.core.job.RegisterJob;
import me.garrevo.android.sdk.core.push.fcm.FcmPushRegistration;
import standin.GarrevoStandIn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushRegistrationTest extends SdkTest {
    private final CoreHolder holder = CoreHolder.getInstance();

    @Before
    public void setUp() {
        holder.setPushToken(null);
    }

    private void register() {
        FcmPushRegistration.registerOnStart(app);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registrationStoresTheTokenAndQueuesItsJobOnce() throws Exception {
        holder.setGcmSenderId(0L);
        int before = jobs().size();
        register();
        assertNull("no sender id, no registration", holder.getPushToken());
        assertEquals(before, jobs().size());

        holder.setGcmSenderId(123456789L);
        register();
        String token = holder.getPushToken();
        assertTrue(token.contains("123456789") && token.length() >= 100);
        assertEquals(before + 1, jobs().size());
        assertTrue(jobs().get(before) instanceof RegisterJob);
        JSONObject sent = new JSONObject(GarrevoStandIn.take("register", 10000));
        assertEquals("fcm_register", sent.getString("type"));
        assertEquals(token, sent.getString("token"));

        register();
        assertEquals(token, holder.getPushToken());
        assertEquals(before + 1, jobs().size());
    }

    @Test
    public void handleTokenStoresOnlyAChangedToken() throws Exception {
        int before = jobs().size();
        java.lang.reflect.Field manager = JobManagerProvider.class.getDeclaredField("jobManager");
        manager.setAccessible(true);
        Object kept = manager.get(null);
        manager.set(null, null);
        FcmPushRegistration.handleToken(null, "short-token"); // no job manager: not kept as registered
        assertNull(holder.getPushToken());
        manager.set(null, kept);
        FcmPushRegistration.handleToken(app, null);
        assertNull(holder.getPushToken());
        assertEquals(before, jobs().size());

        FcmPushRegistration.handleToken(app, "short-token");
        assertEquals("short-token", holder.getPushToken());
        assertEquals(before + 1, jobs().size());

        FcmPushRegistration.handleToken(app, "short-token");
        assertEquals(before + 1, jobs().size());

        FcmPushRegistration.handleToken(app, "changed-token");
        assertEquals("changed-token", holder.getPushToken());
        assertEquals(before + 2, jobs().size());
        assertEquals("short-token", new JSONObject(GarrevoStandIn.take("register", 10000)).getString("token"));
        assertEquals("changed-token", new JSONObject(GarrevoStandIn.take("register", 10000)).getString("token"));
    }
}
