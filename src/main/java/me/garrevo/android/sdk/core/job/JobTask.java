package me.garrevo.android.sdk.core.job;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.sending.CheckSendingEventsTask;

/**
 * The SDK's repeating task: checks every send interval whether events are due for upload.
 * One task runs at a time, whichever JobTask started or stops it.
 */
public class JobTask {
    private static final Handler handler = new Handler(Looper.getMainLooper());
    private static Runnable running;

    private final Context context;

    public JobTask(Context context) {
        this.context = context.getApplicationContext();
    }

    public synchronized void start() {
        stop();
        running = new Runnable() {
            @Override
            public void run() {
                new CheckSendingEventsTask(context).execute();
                handler.postDelayed(this, CoreHolder.getInstance().getSendInterval());
            }
        };
        handler.post(running);
    }

    public synchronized void stop() {
        if (running != null) {
            handler.removeCallbacks(running);
            running = null;
        }
    }

    public static boolean isRunning() {
        return running != null;
    }
}
