package me.garrevo.android.sdk.core.job;

import android.content.Context;

import com.garrevo.android.jobqueue.JobManager;

/**
 * Keeps the SDK's one JobManager; null while no context is known.
 */
public class JobManagerProvider {
    private static JobManager jobManager;

    public static synchronized JobManager getJobManager(Context context) {
        if (jobManager == null && context != null) {
            jobManager = new JobManager(context);
        }
        return jobManager;
    }
}
