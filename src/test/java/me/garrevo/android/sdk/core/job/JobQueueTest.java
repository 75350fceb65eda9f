package me.garrevo.android.sdk.core.job;

import com.garrevo.android.jobqueue.JobManager;

import org.json.JSONObject;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import me.garrevo.android.sdk.SdkTest;
import me.garrevo.android.sdk.advertise.job.AdLoadJob;
import me.garrevo.android.sdk.advertise.job.EventJob;
import me.garrevo.android.sdk.core.config.AppConfig;
import me.garrevo.android.sdk.core.push.sender.PushJob;
import standin.GarrevoStandIn;
import standin.StandInServer;

import static org.junit.Assert.assertEquals;

public class JobQueueTest extends SdkTest {

    @Test
    public void queuedJobsRunThroughTheJobManager() throws Exception {
        AppConfig.getInstance().setBannerUnitId("before");
        JobManager manager = JobManagerProvider.getJobManager(app);
        manager.addJob(new AdLoadJob());
        manager.addJob(new EventJob("click", "banner-1"));
        manager.addJob(new PushJob("hello"));
        manager.addJob(new RegisterJob("fcm_register", "token-1", 42));

        waitFor(() -> "standin-banner".equals(AppConfig.getInstance().getBannerUnitId()));
        assertEquals("standin-banner", AppConfig.getInstance().getBannerUnitId());
        JSONObject event = new JSONObject(GarrevoStandIn.take("event", 10000));
        assertEquals("click", event.getString("type"));
        assertEquals("banner-1", event.getString("data"));
        assertEquals("hello", new JSONObject(GarrevoStandIn.take("push", 10000)).getString("message"));
        JSONObject register = new JSONObject(GarrevoStandIn.take("register", 10000));
        assertEquals("token-1", register.getString("token"));
        assertEquals(42, register.getLong("time"));
    }

    @Test
    public void failingRunIsRetriedWithExponentialBackoff() throws Exception {
        final List<Long> delays = Collections.synchronizedList(new ArrayList<Long>());
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1) {
            @Override
            public ScheduledFuture<?> schedule(Runnable command, long delay, TimeUnit unit) {
                delays.add(delay);
                return super.schedule(command, 0, unit);
            }
        };
        final AtomicInteger runs = new AtomicInteger();
        StandInServer.handle("/v3/send", exchange -> {
            StandInServer.form(exchange);
            if (runs.incrementAndGet() <= 2) {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
            } else {
                StandInServer.reply(exchange, "{}");
            }
        });
        try {
            new JobManager(app, executor).addJob(new SendJob(0, "[]"));
            waitFor(() -> runs.get() >= 3 && delays.size() >= 3);
            assertEquals(Arrays.asList(0L, 20000L, 40000L), delays);
        } finally {
            StandInServer.get().removeContext("/v3/send");
            executor.shutdown();
        }
    }
}
