package me.garrevo.android.sdk.core.job;

import com.garrevo.android.jobqueue.Params;
import com.garrevo.android.jobqueue.RetryConstraint;

import me.garrevo.android.sdk.core.network.NetworkSender;

/**
 * Sends one status report (app info, an event array or a task object) of a given type.
 */
public class SendJob extends BaseJob {

    private final int type;
    private final String data;

    public SendJob(int type, String data) {
        super(new Params(1).requireNetwork().persist().addTags("SendJob"));
        this.type = type;
        this.data = data;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() {
        NetworkSender.getInstance().sendData(type, data);
    }

    @Override
    protected RetryConstraint onRetry(Throwable throwable, int runCount, int maxRunCount) {
        return RetryConstraint.createExponentialBackoff(runCount, 20000);
    }

    @Override
    protected void onCancel(int cancelReason, Throwable throwable) {

    }
}
