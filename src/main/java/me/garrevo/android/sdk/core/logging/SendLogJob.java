package me.garrevo.android.sdk.core.logging;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garrevo.android.jobqueue.JobParams;
import com.garrevo.android.jobqueue.RetryPolicy;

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
        super(new JobParams(1).requireNetwork().persist());

        this.body = entity;
        this.url = url;
        this.apiKey = apiKey;
    }

    @Override
    protected RetryPolicy retryDelay(@NonNull Throwable throwable, int prevRetry, int totalRetry) {
        return RetryPolicy.withBackoff(prevRetry, 20000L);
    }

    @Override
    protected void onError(int attempt, @Nullable Throwable throwable) {

    }

    @Override
    public void onCancel() {

    }

    @Override
    public void runJob() {
        NetworkSender.getInstance().sendLog(url, body, apiKey);
    }
}
