/*
 * A persistent job that requires the network and is tagged with TAG; when run, it executes an
 * AdLoadTask with the job's context. Adding and cancelling do nothing.
 */
package me.garrevo.android.sdk.advertise.job;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garrevo.android.jobqueue.Params;
import com.garrevo.android.jobqueue.RetryConstraint;

import me.garrevo.android.sdk.advertise.AdLoadTask;
import me.garrevo.android.sdk.core.job.BaseJob;

public class AdLoadJob extends BaseJob {

    public static final String TAG = "a";

    public AdLoadJob() {
        super(new Params(1).requireNetwork().persist().addTags(TAG));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        new AdLoadTask().execute(getContext());
    }

    @Override
    protected RetryConstraint onRetry(@NonNull Throwable cause, int failureCount, int maxRunCount) {
        // Every failure is retried, with a delay that starts from the 20000 base and grows
        // exponentially as failureCount rises.
        return RetryConstraint.createExponentialBackoff(failureCount, 20000);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }
}
