/*
 * Stand-in for the garrevo job queue (com.garrevo.android.jobqueue): runs each added job on its
 * own background thread and runs a failed job again after the delay its onRetry gives.
 */
package com.garrevo.android.jobqueue;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class JobManager {
    private final Context context;
    private final ScheduledExecutorService executor;
    private final List<Job> added = new ArrayList<>();

    public JobManager(Context context) {
        this(context, Executors.newSingleThreadScheduledExecutor());
    }

    public JobManager(Context context, ScheduledExecutorService executor) {
        this.context = context.getApplicationContext();
        this.executor = executor;
    }

    public void addJob(Job job) {
        job.setApplicationContext(context);
        synchronized (added) {
            added.add(job);
        }
        job.onAdded();
        schedule(job, 0);
    }

    /** The jobs added so far, oldest first. */
    public List<Job> getAddedJobs() {
        synchronized (added) {
            return new ArrayList<>(added);
        }
    }

    private void schedule(final Job job, long delayMs) {
        executor.schedule(new Runnable() {
            @Override
            public void run() {
                runOnce(job);
            }
        }, delayMs, TimeUnit.MILLISECONDS);
    }

    private void runOnce(Job job) {
        try {
            job.runCount++;
            job.onRun();
        } catch (Throwable t) {
            if (job.runCount >= Job.MAX_RUN_COUNT) {
                job.onCancel(Job.CANCEL_REASON_REACHED_RETRY_LIMIT, t);
                return;
            }
            RetryConstraint retry = job.onRetry(t, job.runCount, Job.MAX_RUN_COUNT);
            if (retry == null) {
                job.onCancel(Job.CANCEL_REASON_CANCELLED_VIA_SHOULD_RE_RUN, t);
            } else {
                schedule(job, retry.getNewDelayInMs());
            }
        }
    }
}
