package me.garrevo.android.sdk.core.job;

import com.garrevo.android.jobqueue.Params;
import com.garrevo.android.jobqueue.RetryConstraint;

import me.garrevo.android.sdk.core.network.NetworkSender;

/**
 * Registers a push token of a given type (e.g. "fcm_register") with the SDK's server.
 */
public class RegisterJob extends BaseJob {

    private final String type;
    private final String token;
    private final long time;

    public RegisterJob(String type, String token, long time) {
        super(new Params(1).requireNetwork().persist().addTags("RegisterJob"));
        this.type = type;
        this.token = token;
        this.time = time;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        NetworkSender.getInstance().register(type, token, time);
    }

    @Override
    protected RetryConstraint onRetry(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, 20000);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
