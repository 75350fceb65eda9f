/*
 * Creates Android notification channels at most once per id and adjusts their lights and
 * vibration. A lazily created singleton caches each channel by id and looks up the system
 * NotificationManager when the first channel is created. applyStyle only touches channels already
 * in that cache, so createChannel has to run first for an id before styling has any effect. Both
 * operations need API 26, which isChannelSupported checks.
 */
package me.garrevo.android.sdk.core.notification;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;

import java.util.HashMap;

import me.garrevo.android.sdk.core.util.PermissionUtils;

public final class NotificationChannelManager {
    private static NotificationChannelManager instance;

    private NotificationManager notificationManager;
    private HashMap<String, NotificationChannel> channels;

    private NotificationChannelManager() {
        channels = new HashMap<>();
    }

    public static NotificationChannelManager getInstance() {
        if (instance == null) {
            synchronized (NotificationChannelManager.class) {
                if (instance == null) {
                    instance = new NotificationChannelManager();
                }
            }
        }
        return instance;
    }

    private void ensureManager(Context context) {
        if (notificationManager == null) {
            notificationManager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
    }

    public static boolean isChannelSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel createChannel(@NonNull Context context, @NonNull String name,
                                             @NonNull String channelId) {
        return createChannel(context, name, channelId, NotificationManager.IMPORTANCE_HIGH);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public NotificationChannel createChannel(@NonNull Context context, @NonNull String name,
                                             @NonNull String channelId, int importance) {
        // A repeated id returns the cached channel, and the new name and importance are ignored.
        NotificationChannel channel = channels.get(channelId);
        if (channel != null) {
            return channel;
        }

        ensureManager(context);

        channel = new NotificationChannel(channelId, name, importance);
        // The channel is registered with the system before it is cached, so a failure here leaves
        // the cache unchanged.
        notificationManager.createNotificationChannel(channel);
        channels.put(channelId, channel);
        return channel;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void applyStyle(@NonNull Context context, @NonNull String channelId,
                           @NonNull ChannelStyle style) {
        NotificationChannel channel = channels.get(channelId);
        // An id that was never created through this manager is ignored silently.
        if (channel == null) {
            return;
        }

        // This visibility is set even on the early-return paths for vibrate modes 0 and unknown.
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        // -1 in lightColor means "no light", which leaves the channel's lights untouched.
        if (style.lightColor != -1) {
            channel.setLightColor(style.lightColor);
            channel.enableLights(true);
        }

        long[] vibrationPattern = null;
        // Without the VIBRATE permission, the channel's vibration settings are left as they are.
        if (PermissionUtils.hasPermission(context, Manifest.permission.VIBRATE)) {
            switch (style.vibrateMode) {
                case 0: // do not active
                    channel.enableVibration(false);
                    return;
                case 1: // active short duration
                    // The pattern alternates delay and on/off lengths in milliseconds: no delay,
                    // 100 on, 0 off, 100 on, giving about 200 ms of vibration.
                    vibrationPattern = new long[]{0, 100, 0, 100};
                    break;
                case 2: // active long duration
                    vibrationPattern = new long[]{0, 1000};
                    break;
                // Any mode other than 0, 1 or 2 returns without changing vibration.
                default:
                    return;
            }

            channel.setVibrationPattern(vibrationPattern);
            // Both cases that reach this line assign a pattern, so vibration is enabled here.
            channel.enableVibration(vibrationPattern != null);
        }
    }

    /**
     * The fields are package-private and are read directly by applyStyle.
     */
    public static class ChannelStyle {
        int lightColor = -1;
        int vibrateMode = 0; // 0 => off, 1 => short, 2 => long

        public ChannelStyle(int lightColor, int vibrateMode) {
            this.lightColor = lightColor;
            this.vibrateMode = vibrateMode;
        }
    }
}
