package me.garrevo.android.sdk.core.f;

import android.content.Context;

import com.garrevo.android.jobqueue.JobManager;

import org.json.JSONArray;
import org.json.JSONObject;

import me.garrevo.android.sdk.core.logging.SdkLog;
import me.garrevo.android.sdk.core.job.JobManagerProvider;
import me.garrevo.android.sdk.core.job.SendJob;
import me.garrevo.android.sdk.core.n.JsonFactory;

public class TaskDispatcher {

    private void sendStatus(Context context, String name, int status) {
        try {
            JobManager manager = JobManagerProvider.getJobManager(context);
            JSONObject object = JsonFactory.createTaskObject(context, name);
            object.getJSONObject(name).put("status", status);
            manager.addJob(new SendJob(1, object.toString()));
        } catch (Throwable t) {
            SdkLog.info("DEBUG_GARREVO", "AsyncTask.execute:App", t);
        }
    }

    public void sendAppInfo(Context context) {
        try {
            JobManager manager = JobManagerProvider.getJobManager(context);
            manager.addJob(new SendJob(1, JsonFactory.createAppInfo(context).toString()));
        } catch (Throwable t) {
            SdkLog.info("DEBUG_GARREVO", "AsyncTask.execute:App", t);
        }
    }

    public void sendEvent(Context context, String data) {
        JobManager manager = JobManagerProvider.getJobManager(context);
        try {

            JSONArray eventArray = new JSONArray();
            eventArray.put(data);
            manager.addJob(new SendJob(0 , eventArray.toString()));
        } catch (Throwable t) {
            SdkLog.info("DEBUG_GARREVO", "AsyncTask.execute:App",  t);
        }
    }

    public void sendStarted(Context context, String name) {
        sendStatus(context, name, 1);
    }

    public void sendFinished(Context context, String name) {
        sendStatus(context, name, 2);
    }
}
