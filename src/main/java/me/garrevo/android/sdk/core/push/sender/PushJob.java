package me.garrevo.android.sdk.core.push.sender;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.garrevo.android.jobqueue.o;
import com.garrevo.android.jobqueue.q;

import me.garrevo.android.sdk.core.job.BaseJob;
import me.garrevo.android.sdk.core.push.delivery.PushSender;

public class PushJob extends BaseJob {

    /**
     * Set only in the constructor and read only in g().
     */
    private String message;

    public PushJob(String message) {
        super(new o(1).a().b());
        this.message = message;

    }

    // Every failure is retried; the retry is built from the run count and a 20000 ms delay.
    @Override
    protected q a(@NonNull Throwable throwable, int runCount, int maxRunCount) {
        return q.a(runCount, 20000L);
    }

    /**
     * Cancellation needs no cleanup, since the job holds nothing but the message string.
     */
    @Override
    protected void a(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    public void f() {

    }

    /**
     * Passes the stored message to PushSender with k(); a null given to the constructor reaches
     * send unchanged.
     */
    @Override
    public void g() {
        PushSender.send(message, k());
    }
}
