package me.garrevo.android.sdk.core.f;

import android.Manifest;
import android.app.AlarmManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlarmManager;

import me.garrevo.android.sdk.SdkTest;
import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.job.JobTask;
import me.garrevo.android.sdk.core.receivers.LocationReceiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TaskSettingListenerTest extends SdkTest {
    private final CoreHolder holder = CoreHolder.getInstance();

    @Test
    public void locationSchedulesAndCancelsItsAlarm() throws Exception {
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(AlarmManager.class));
        TaskSettingListener listener = new TaskSettingListener(app);
        listener.onSettingChanged(setting("location", 1, 60, 0, null));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        new TaskSettingListener(app).onSettingChanged(setting("location", 0, 60, 0, null));
        assertTrue(alarms.getScheduledAlarms().isEmpty()); // a first setting that disables it
        listener.onSettingChanged(setting("location", 1, 60, 0, null));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(60000, alarm.getIntervalMs());
        assertEquals(LocationReceiver.class.getName(),
                shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());

        listener.onSettingChanged(setting("location", 0, 30, 0, null));
        assertNull(alarms.peekNextScheduledAlarm());
    }

    @Test
    public void jobTaskSettingStartsAndStopsTheTaskAndSetsRetries() throws Exception {
        TaskSettingListener listener = new TaskSettingListener(app);
        listener.onSettingChanged(setting("c", 3, 45, 0, null));
        assertTrue(JobTask.isRunning());
        assertEquals(3, holder.getRetryCount());
        assertEquals(45000, holder.getRetryInterval());
        listener.onSettingChanged(setting("c", 0, 10, 0, null));
        assertFalse(JobTask.isRunning());
        assertEquals(0, holder.getRetryCount());
        assertEquals(10000, holder.getRetryInterval());
    }

    @Test
    public void logSettingSetsSwitchLevelAndData() throws Exception {
        TaskSettingListener listener = new TaskSettingListener(app);
        String[] levels = {"debug", "verbose", "warn", "error", "error"};
        int[] given = {0, 1, 2, 3, 9};
        for (int i = 0; i < given.length; i++) {
            listener.onSettingChanged(setting("garrevoLog", 1, 0, given[i], "d" + i));
            assertTrue(holder.isLogEnabled());
            assertEquals(levels[i], holder.getLogLevel());
            assertEquals("d" + i, holder.getLogData());
        }
        listener.onSettingChanged(setting("garrevoLog", 0, 0, 0, "off"));
        assertFalse(holder.isLogEnabled());
        assertEquals("d4", holder.getLogData());
    }

    @Test
    public void retryPolicySettingSetsThePolicy() throws Exception {
        TaskSettingListener listener = new TaskSettingListener(app);
        listener.onSettingChanged(setting("retryPolicy", 1, 5, 0, null));
        assertTrue(holder.isRetryPolicyEnabled());
        assertEquals(5000, holder.getRetryPolicyInterval());
        assertEquals(7, holder.getRetryPolicyId());
        assertEquals("policy", holder.getRetryPolicyName());
        listener.onSettingChanged(setting("retryPolicy", 0, 9, 0, null));
        assertFalse(holder.isRetryPolicyEnabled());
        assertEquals(5000, holder.getRetryPolicyInterval());
    }
}
