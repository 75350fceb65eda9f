package me.garrevo.android.sdk.core.notification;

import android.Manifest;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.graphics.Color;

import org.junit.Test;

import me.garrevo.android.sdk.SdkTest;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NotificationChannelManagerTest extends SdkTest {

    @Test
    public void channelsAreMadeOnceAndStyledByMode() {
        NotificationChannelManager manager = NotificationChannelManager.getInstance();
        NotificationChannel channel = manager.createChannel(app, "News", "news");
        assertSame(channel, manager.createChannel(app, "Other", "news"));
        NotificationManager system = app.getSystemService(NotificationManager.class);
        assertEquals("News", system.getNotificationChannel("news").getName());

        shadowOf(app).grantPermissions(Manifest.permission.VIBRATE);
        manager.applyStyle(app, "news", new NotificationChannelManager.ChannelStyle(Color.RED, 2));
        assertTrue(channel.shouldShowLights());
        assertEquals(Color.RED, channel.getLightColor());
        assertTrue(channel.shouldVibrate());
        assertArrayEquals(new long[]{0, 1000}, channel.getVibrationPattern());
        manager.applyStyle(app, "news", new NotificationChannelManager.ChannelStyle(-1, 1));
        assertArrayEquals(new long[]{0, 100, 0, 100}, channel.getVibrationPattern());
        manager.applyStyle(app, "news", new NotificationChannelManager.ChannelStyle(-1, 0));
        assertFalse(channel.shouldVibrate());

        shadowOf(app).denyPermissions(Manifest.permission.VIBRATE);
        NotificationChannel quiet = manager.createChannel(app, "Quiet", "quiet");
        manager.applyStyle(app, "quiet", new NotificationChannelManager.ChannelStyle(-1, 2));
        assertFalse(quiet.shouldShowLights());
        assertNull(quiet.getVibrationPattern());
    }
}
