/*
 * Builds JSON strings that combine device and SDK metadata with caller-supplied extras, and queues
 * log messages for network delivery. createLogFromMap and createLog both end in buildMetaDataLog,
 * which reads identifiers from CoreHolder and device details from DeviceInfo and PermissionUtils
 * through the shared Garrevo.applicationContext. sendLog does no JSON work: it checks the log flag
 * in CoreHolder and hands a SendLogJob to the job manager from JobManagerProvider.
 */
package me.garrevo.android.sdk.core.logging;

import com.garrevo.android.jobqueue.JobManager;

import java.util.Map;
import java.util.WeakHashMap;

import me.garrevo.android.sdk.advertise.DeviceInfo;
import me.garrevo.android.sdk.core.Garrevo;
import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.job.JobManagerProvider;
import me.garrevo.android.sdk.core.util.PermissionUtils;

import org.json.JSONObject;

public class MetaDataLogger {
    public static String defaultLevel = "error";

    public static String createLogFromMap(Map<String, String> messageMap) {
        // Copying the entries widens the value type from String to Object so the map fits
        // buildMetaDataLog's parameter.
        Map<String, Object> customMessage = new WeakHashMap<>();
        for (Map.Entry<String, String> entry : messageMap.entrySet()) {
            customMessage.put(entry.getKey(), entry.getValue());
        }
        return buildMetaDataLog(customMessage);
    }

    public static void sendLog(String level, String message, String data) {
        // When logging is disabled, nothing is queued and no job is created.
        if (!CoreHolder.getInstance().isLogEnabled()) {
            return;
        }
        JobManager jobManager = JobManagerProvider.getJobManager(Garrevo.applicationContext);
        // With no job manager available, the log is dropped without any signal to the caller.
        if (jobManager != null) {
            jobManager.addJob(new SendLogJob(level, message, data));
        }
    }

    public static String createLog(Map<String, Object> extras) {
        return buildMetaDataLog(extras);
    }

    /**
     * Builds a JSON log of device metadata plus the given "key" => "value" extras.
     */
    private static String buildMetaDataLog(Map<String, Object> extras) {
        try {
            JSONObject log = new JSONObject();
            log.put("deviceId", CoreHolder.getInstance().getDeviceId());
            log.put("appKey", CoreHolder.getInstance().getAppKey());
            log.put("sdkVersionNumber", 77);
            log.put("sdkVersion", "3.2.0");
            log.put("googlePlayService", PermissionUtils.getGooglePlayServiceStatus(Garrevo.applicationContext));
            log.put("advertiseId", CoreHolder.getInstance().getAdvertiseId());
            // The "" + concatenation turns a null from DeviceInfo into the text "null", so the key
            // stays in the JSON instead of being left out.
            log.put("deviceModel", "" + DeviceInfo.getValue(Garrevo.applicationContext, "MODEL"));
            log.put("deviceAndroidSDKVersion", "" + DeviceInfo.getValue(Garrevo.applicationContext, "ANDROID_VERSION"));
            log.put("deviceAndroidAPILevel", "" + DeviceInfo.getValue(Garrevo.applicationContext, "ANDROID"));
            log.put("deviceLang", "" + DeviceInfo.getValue(Garrevo.applicationContext, "LANGUAGE"));
            log.put("deviceNetwork", "" + DeviceInfo.getValue(Garrevo.applicationContext, "NETWORK_CLASS"));
            log.put("devicePackage", "" + DeviceInfo.getValue(Garrevo.applicationContext, "PACKAGE_NAME"));
            log.put("deviceBrand", "" + DeviceInfo.getValue(Garrevo.applicationContext, "BRAND"));
            log.put("deviceOperator", "" + DeviceInfo.getValue(Garrevo.applicationContext, "NETWORK_OPERATOR_NAME"));
            log.put("packageName", "" + Garrevo.applicationContext.getPackageName());
            // Extras are added after the metadata, so an extra with an existing key such as
            // "deviceId" overwrites the device value; a null key throws, and the catch then turns
            // the whole call into an empty result.
            for (Map.Entry<String, Object> entry : extras.entrySet()) {
                log.put(entry.getKey(), entry.getValue());
            }
            return log.toString();
        } catch (Exception e) {
            SdkLog.warn("DEBUG_SDK", "SdkLog:createMetaDataLog", e);
        }
        return "";
    }
}
