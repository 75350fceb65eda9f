/*
 * Stand-in for the garrevo job queue (com.garrevo.android.jobqueue): what a job asks for after a
 * failed run, here a retry after a delay that doubles with each run.
 */
package com.garrevo.android.jobqueue;

public class RetryConstraint {
    private final long newDelayInMs;

    private RetryConstraint(long newDelayInMs) {
        this.newDelayInMs = newDelayInMs;
    }

    /** A retry after initialBackOffInMs * 2^(runCount - 1). */
    public static RetryConstraint createExponentialBackoff(int runCount, long initialBackOffInMs) {
        return new RetryConstraint(initialBackOffInMs * (1L << Math.max(0, Math.min(runCount - 1, 30))));
    }

    public long getNewDelayInMs() {
        return newDelayInMs;
    }
}
