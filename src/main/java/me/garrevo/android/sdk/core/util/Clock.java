package me.garrevo.android.sdk.core.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import me.garrevo.android.sdk.core.holder.CoreHolder;

/**
 * The SDK's time in seconds, and repeating alarms that wake a receiver.
 */
public class Clock {

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    public static void recordEventTime(long time) {
        CoreHolder.getInstance().setLastEventTime(time);
    }

    /** Wakes receiverClass every intervalMs from now on, under the alarm id. */
    public static void schedule(Context context, Class<?> receiverClass, int id, long intervalMs) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + intervalMs,
                intervalMs, pendingIntent(context, receiverClass, id));
    }

    public static void cancel(Context context, Class<?> receiverClass, int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent(context, receiverClass, id));
    }

    private static PendingIntent pendingIntent(Context context, Class<?> receiverClass, int id) {
        return PendingIntent.getBroadcast(context, id, new Intent(context, receiverClass), 0);
    }
}
