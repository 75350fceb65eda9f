/*
 * Stand-in for the garrevo job queue (com.garrevo.android.jobqueue): the job a JobManager runs,
 * with the hooks it calls when the job is added, run, failed and given up.
 */
package com.garrevo.android.jobqueue;

import android.content.Context;

public abstract class Job {
    /** onCancel reason when the job failed as many times as it may run. */
    public static final int CANCEL_REASON_REACHED_RETRY_LIMIT = 1;
    /** onCancel reason when onRetry gave no retry. */
    public static final int CANCEL_REASON_CANCELLED_VIA_SHOULD_RE_RUN = 2;
    static final int MAX_RUN_COUNT = 20;

    final Params params;
    private Context applicationContext;
    int runCount;

    protected Job(Params params) {
        this.params = params;
    }

    public abstract void onAdded();

    public abstract void onRun() throws Throwable;

    /** Called after a failed run that may run again; null gives the job up. */
    protected abstract RetryConstraint onRetry(Throwable throwable, int runCount, int maxRunCount);

    protected abstract void onCancel(int cancelReason, Throwable throwable);

    public Context getApplicationContext() {
        return applicationContext;
    }

    void setApplicationContext(Context context) {
        applicationContext = context;
    }
}
