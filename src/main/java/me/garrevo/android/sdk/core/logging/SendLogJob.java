/*
 * Carries one log entry through the job queue. MetaDataLogger.sendLog creates the job, and when
 * the job manager later runs it, onRun passes the stored level, message and data to NetworkSender.
 */
package me.garrevo.android.sdk.core.logging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garrevo.android.jobqueue.Params;
import com.garrevo.android.jobqueue.RetryConstraint;

import me.garrevo.android.sdk.core.job.BaseJob;
import me.garrevo.android.sdk.core.network.NetworkSender;

/**
 * Job run by the job manager that sends a log through the network sender.
 */

public class SendLogJob extends BaseJob {

    private final String message;
    private final String level;
    private final String data;

    public SendLogJob(String level, String message, String data) {
        // Priority 1; the job waits for a network connection and is marked persistent.
        super(new Params(1).requireNetwork().persist());

        this.message = message;
        this.level = level;
        this.data = data;
    }

    @Override
    protected RetryConstraint onRetry(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        // The retry delay grows exponentially with runCount from a 20000 ms base; maxRunCount is
        // not consulted here.
        return RetryConstraint.createExponentialBackoff(runCount, 20000L);
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        // An exception thrown by sendLog escapes onRun, which is what leads the job manager into
        // onRetry.
        NetworkSender.getInstance().sendLog(level, message, data);
    }
}
