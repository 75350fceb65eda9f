package me.garrevo.android.sdk.core.f;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.WeakHashMap;

import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.logging.MetaDataLogger;
import me.garrevo.android.sdk.core.job.JobTask;
import me.garrevo.android.sdk.core.sending.LocationCollector;
import me.garrevo.android.sdk.core.util.Clock;
import me.garrevo.android.sdk.core.receivers.LocationReceiver;

public class TaskSettingListener {

    private WeakReference<Context> contextRef;
    private Context context;
    private HashMap<String, Object> values;

    public TaskSettingListener(Context c) {
        contextRef = new WeakReference<>(c);
        context = c;
        if (values == null)
            values = new HashMap<>();
    }

    public void onSettingChanged(TaskSetting setting) {
        dispatch(setting);
    }

    private void dispatch(TaskSetting setting) {
        try {
            if ("location".equals(setting.getType())) {
                if (LocationCollector.isAvailable(contextRef.get())) {

                    if (!values.containsKey(setting.getType()))
                        values.put(setting.getType(), new LocationCollector(contextRef.get()));

                    LocationCollector location = (LocationCollector) values.get(setting.getType());
                    if (location.getSetting() != null) {

                        if (location.getSetting().getInterval() == setting.getInterval()
                                && (location.getSetting().getStatus() == setting.getStatus())) {
                            return;
                        } else {

                            // status 0 cancels the location alarm, otherwise it is rescheduled
                            if (setting.getStatus() == 0) {
                                Clock.cancel(contextRef.get(),
                                        LocationReceiver.class,
                                        231728925);
                            } else {
                                Clock.schedule(contextRef.get(),
                                        LocationReceiver.class,
                                        231728925,
                                        setting.getInterval());
                            }
                        }
                    } else if (setting.getStatus() != 0) {
                        // the first setting schedules the alarm only when it enables location
                        Clock.schedule(contextRef.get(),
                                LocationReceiver.class,
                                231728925,
                                setting.getInterval());
                    }
                    location.setSetting(setting);

                }
            } else if ("c".equals(setting.getType())) {

                JobTask jobTask = new JobTask(context);
                if (setting.getStatus() == 0) {
                    jobTask.stop();
                } else {
                    jobTask.start();
                }
                SettingsFacade.setRetryInterval(setting.getInterval());
                SettingsFacade.setRetryCount(setting.getStatus());

            } else if ("garrevoLog".equals(setting.getType())) {

                if (setting.getStatus() == 0) {
                    CoreHolder.getInstance().setLogEnabled(false);
                } else {
                    CoreHolder.getInstance().setLogEnabled(true);
                    switch (setting.getLevel()) {
                        case 0:
                            CoreHolder.getInstance().setLogLevel("debug");
                            break;
                        case 1:
                            CoreHolder.getInstance().setLogLevel("verbose");
                            break;
                        case 2:
                            CoreHolder.getInstance().setLogLevel("warn");
                            break;
                        case 3:
                        default:
                            CoreHolder.getInstance().setLogLevel("error");
                            break;
                    }
                    CoreHolder.getInstance().setLogData(setting.getData());
                }
            } else if ("retryPolicy".equals(setting.getType())) {
                if (setting.getStatus() == 0) {
                    CoreHolder.getInstance().setRetryPolicyEnabled(false);
                } else {
                    CoreHolder.getInstance().setRetryPolicyEnabled(true);
                    CoreHolder.getInstance().setRetryPolicyInterval(setting.getInterval());
                    CoreHolder.getInstance().setRetryPolicyId(setting.getId());
                    CoreHolder.getInstance().setRetryPolicyName(setting.getName());
                }
            }
        } catch (Throwable t) {

            try {
                WeakHashMap<String, String> extraParameters = new WeakHashMap<>();
                extraParameters.put("exception", t.getMessage());
                extraParameters.put("class", "GarrevoListener");
                extraParameters.put("method", "notifyObjects");
                MetaDataLogger.sendLog(MetaDataLogger.defaultLevel, "GarrevoListener:notifyObjects error", MetaDataLogger.createLogFromMap(extraParameters));
            } catch (Throwable ignored) {
            }

        }


    }
}
