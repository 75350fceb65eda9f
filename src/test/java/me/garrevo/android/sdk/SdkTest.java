package me.garrevo.android.sdk;

import android.app.Application;

import com.garrevo.android.jobqueue.Job;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

import me.garrevo.android.sdk.core.Garrevo;
import me.garrevo.android.sdk.core.f.TaskSetting;
import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.job.JobManagerProvider;
import standin.GarrevoStandIn;

/** SDK tests: the process context set as the core sets it, and the SDK server's stand-in. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTest {
    protected Application app;

    @Before
    public void setUpSdk() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Garrevo.applicationContext = app;
        CoreHolder.getInstance().setLogEnabled(false);
        GarrevoStandIn.start();
    }

    protected List<Job> jobs() {
        return JobManagerProvider.getJobManager(app).getAddedJobs();
    }

    /** A setting as the server sends it (its fields have no setters). */
    protected static TaskSetting setting(String type, int status, long intervalSeconds, int level, String data)
            throws Exception {
        TaskSetting setting = new TaskSetting();
        Object[] values = {type, status, intervalSeconds, level, data, 7, "policy"};
        String[] names = {"type", "status", "interval", "level", "data", "id", "name"};
        for (int i = 0; i < names.length; i++) {
            Field field = TaskSetting.class.getDeclaredField(names[i]);
            field.setAccessible(true);
            field.set(setting, values[i]);
        }
        return setting;
    }

    protected static void waitFor(java.util.concurrent.Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }
}
