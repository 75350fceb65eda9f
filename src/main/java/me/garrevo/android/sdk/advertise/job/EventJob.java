/*
 * A persistent job that requires the network and forwards one event's type and data to the
 * EventManager singleton when run, handing the result bundle to handleResult. Failures retry with
 * exponential backoff from a 20000 base; adding and cancelling do nothing.
 */
package me.garrevo.android.sdk.advertise.job;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garrevo.android.jobqueue.Params;
import com.garrevo.android.jobqueue.RetryConstraint;

import me.garrevo.android.sdk.advertise.BundleListener;
import me.garrevo.android.sdk.advertise.EventManager;
import me.garrevo.android.sdk.core.job.BaseJob;

public class EventJob extends BaseJob {

    private final String type;
    private String data;

    /**
     * The type and data given here are the only inputs onRun sends.
     */
    public EventJob(String type, String data) {
        super(new Params(1).requireNetwork().persist().addTags("EventJob"));
        this.data = data;
        this.type = type;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // The result arrives through the listener, so handleResult runs whenever send calls
        // onResult, not necessarily before onRun returns.
        EventManager.getInstance().send(type, data, new BundleListener() {
            @Override
            public void onResult(Bundle bundle) {
                handleResult(bundle);
            }
        });
    }

    @Override
    protected RetryConstraint onRetry(@NonNull Throwable cause, int failureCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(failureCount, 20000);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }
}
