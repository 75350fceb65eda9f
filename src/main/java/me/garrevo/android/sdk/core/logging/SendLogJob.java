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

    private final String body;
    private final String url;
    private final String apiKey;

    public SendLogJob(String url, String entity, String apiKey) {
        super(new Params(1).requireNetwork().persist());

        this.body = entity;
        this.url = url;
        this.apiKey = apiKey;
    }

    @Override
    protected RetryConstraint onRetry(@NonNull Throwable throwable, int prevRetry, int totalRetry) {
        return RetryConstraint.createExponentialBackoff(prevRetry, 20000L);
    }

    @Override
    protected void onCancel(int attempt, @Nullable Throwable throwable) {

    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        NetworkSender.getInstance().sendLog(url, body, apiKey);
    }
}
