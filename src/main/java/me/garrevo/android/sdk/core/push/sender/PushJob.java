package me.garrevo.android.sdk.core.push.sender;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garrevo.android.jobqueue.Params;
import com.garrevo.android.jobqueue.RetryConstraint;

import me.garrevo.android.sdk.core.job.BaseJob;
import me.garrevo.android.sdk.core.push.delivery.PushSender;

public class PushJob extends BaseJob {

    /**
     * Set only in the constructor and read only in onRun().
     */
    private String message;

    public PushJob(String message) {
        super(new Params(1).requireNetwork().persist());
        this.message = message;

    }

    // Every failure is retried; the retry is built from the run count and a 20000 ms delay.
    @Override
    protected RetryConstraint onRetry(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, 20000L);
    }

    /**
     * Cancellation needs no cleanup, since the job holds nothing but the message string.
     */
    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public void onAdded() {

    }

    /**
     * Passes the stored message to PushSender with getContext(); a null given to the constructor reaches
     * send unchanged.
     */
    @Override
    public void onRun() {
        PushSender.send(message, getContext());
    }
}
