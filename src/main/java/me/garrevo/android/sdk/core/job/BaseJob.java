package me.garrevo.android.sdk.core.job;

import android.content.Context;
import android.os.Bundle;

import com.garrevo.android.jobqueue.Job;
import com.garrevo.android.jobqueue.Params;

import me.garrevo.android.sdk.core.logging.SdkLog;

/**
 * A job of the SDK's queue: its hooks are onAdded, onRun, onRetry and onCancel.
 */
public abstract class BaseJob extends Job {

    protected BaseJob(Params params) {
        super(params);
    }

    public Context getContext() {
        return getApplicationContext();
    }

    /** Takes the server's reply to what the job sent. */
    public void handleResult(Bundle bundle) {
        SdkLog.info("DEBUG_GARREVO", getClass().getSimpleName() + " result: " + bundle);
    }
}
