/*
 * Sets up Firebase Cloud Messaging from a sender ID kept in CoreHolder, and registers each new
 * token. registerOnStart passes the sender ID to initMessaging. initMessaging builds or reuses a
 * cached FirebaseApp, starts an asynchronous token request and builds a messaging object. When the
 * token arrives, handleToken compares it with the token stored in CoreHolder, and only a changed
 * token is stored, queued as a RegisterJob and logged. The static firebaseApp field is shared by
 * all calls for the life of the process.
 */
package me.garrevo.android.sdk.core.push.fcm;

import android.content.Context;
import android.support.annotation.Nullable;

import com.garrevo.android.jobqueue.JobManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.google.firebase.messaging.FirebaseMessaging;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.WeakHashMap;

import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.job.JobManagerProvider;
import me.garrevo.android.sdk.core.job.RegisterJob;
import me.garrevo.android.sdk.core.logging.SdkLog;
import me.garrevo.android.sdk.core.logging.MetaDataLogger;
import me.garrevo.android.sdk.core.util.PermissionUtils;

public class FcmPushRegistration {

    /**
     * Used as the app name when a default FirebaseApp already exists, so the app made here is a
     * separate named app.
     */
    static String firebaseAppName = "GarrevoSDK";

    /**
     * Returns null when no FirebaseApp could be set up. Otherwise the token request starts before
     * returning, and its result arrives later through the success listener. The returned object
     * can still be null if the reflective construction fails.
     */
    public static FirebaseMessaging initMessaging(Context context, Long gcmSenderId) {
        FirebaseApp firebaseApp = initFirebaseApp(context, gcmSenderId);

        if (firebaseApp == null) {
            return null;
        }
        FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance(firebaseApp);
        fetchToken(context, firebaseInstanceId);
        return createFirebaseMessaging(firebaseApp);
    }

    @Nullable
    private static FirebaseMessaging createFirebaseMessaging(FirebaseApp firebaseApp) {
        try {

            FirebaseInstanceId firebaseInstanceId = FirebaseInstanceId.getInstance(firebaseApp);

            // FirebaseMessaging's constructor is not public, so it is created via reflection
            Constructor<FirebaseMessaging> constructor =
                    FirebaseMessaging.class.
                            getDeclaredConstructor(FirebaseInstanceId.class);

            // Without this, newInstance on the non-public constructor throws
            // IllegalAccessException, which the catch below turns into a null result.
            constructor.setAccessible(true);

            return constructor.newInstance(firebaseInstanceId);

        } catch (NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            SdkLog.warn("Initializing Firebase Messaging failed", e.getMessage());
        }
        return null;
    }

    /**
     * send log for a time token on generated
     */
    private static void logTokenGenerated() {
        try {
            // Sends a debug-level log tagged with class and method names once a new token has been
            // handled.
            final WeakHashMap<String, String> map = new WeakHashMap<>();
            map.put("class", "PushRegistrationController");
            map.put("method", "logTokenIsGenerated");
            MetaDataLogger.sendLog("debug", "FCM Registration Token generated", MetaDataLogger.createLogFromMap(map));
        } catch (Exception e) {
        }

    }


    public static void registerOnStart(Context context) {
        Long gcmSenderId = CoreHolder.getInstance().getGcmSenderId();
        // A sender ID of zero means none is configured, so Firebase is not set up at all.
        if (gcmSenderId != 0L) {
            initMessaging(context, gcmSenderId);
        }
    }

    private static void fetchToken(final Context context, FirebaseInstanceId firebaseInstanceId) {
        // Only success is observed here, so a failed token request produces no callback from this
        // code.
        firebaseInstanceId.getInstanceId().addOnSuccessListener(new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                String token = instanceIdResult.getToken();
                handleToken(context, token);
            }
        });
    }

    public static void handleToken(Context context, String token) {
        try {
            if (token == null) {
                final WeakHashMap<String, String> map = new WeakHashMap<>();
                map.put("class", "PushRegistrationController");
                map.put("method", "onHandleIntent");
                MetaDataLogger.sendLog(MetaDataLogger.defaultLevel, "FCM register, Invalid token received from FCM, token is null"
                        + " , token:" + token, MetaDataLogger.createLogFromMap(map));
                return;
            } else if (token.length() < 100) {
                final WeakHashMap<String, String> map = new WeakHashMap<>();
                map.put("class", "GarrevoPushRegistration");
                map.put("method", "onHandleIntent");
                MetaDataLogger.sendLog(MetaDataLogger.defaultLevel, "FCM register, Invalid token received from FCM, token length is less than 100"
                        + " , token:" + token, MetaDataLogger.createLogFromMap(map));
            }

            SdkLog.warn("DEBUG_GARREVO", "FCM Registration Token: " + token);
            // Only a token that differs from the stored one is stored, queued and logged. Calling
            // registerOnStart on every start with an unchanged token therefore queues no duplicate
            // job.
            if (!token.equals(CoreHolder.getInstance().getPushToken())) {
                // no push token was registered or there is new one
                JobManager jobManager = JobManagerProvider.getJobManager(context);
                // The token is stored only once its job is queued, so with no job manager a later
                // call with the same token still counts as new.
                if (jobManager != null) {
                    CoreHolder.getInstance().setPushToken(token);
                    jobManager.addJob(new RegisterJob("fcm_register", token, PermissionUtils.getCurrentTime()));
                }
                logTokenGenerated();
            }
        } catch (Exception e) {
            // Any exception in the steps above is logged locally and also reported with its
            // message.
            SdkLog.info("DEBUG_GARREVO", "GarrevoPushRegistration : " + e.getMessage());
            final WeakHashMap<String, String> map = new WeakHashMap<>();
            map.put("exception", e.getMessage());
            map.put("class", "PushRegistrationController");
            map.put("method", "PushRegistration");
            MetaDataLogger.sendLog(MetaDataLogger.defaultLevel, "FCM Registration Token failed ", MetaDataLogger.createLogFromMap(map));
        }
    }

    /**
     * Once set, this app is reused by every later call, whatever sender ID is passed. For example,
     * a first call with 123 builds the app, and a later call with 456 returns that same app.
     */
    private static FirebaseApp firebaseApp;

    private static FirebaseApp initFirebaseApp(Context context, Long gcmSenderId) {
        if (firebaseApp != null) {
            return firebaseApp;
        }
        FirebaseOptions options = new FirebaseOptions.Builder()
                .setGcmSenderId(String.valueOf(gcmSenderId))
                .setApplicationId("OMIT_ID")
                .setApiKey("OMIT_KEY")
                .build();
        try {
            // throws IllegalStateException when no default app exists
            FirebaseApp.getInstance();
            firebaseApp = FirebaseApp.initializeApp(context, options, firebaseAppName);
        } catch (IllegalStateException e) {
            try {
                // If this also fails, firebaseApp stays null. initMessaging then returns null, and
                // the next call tries again.
                firebaseApp = FirebaseApp.initializeApp(context, options);
            } catch (Exception ignored) {
            }
        }

        return firebaseApp;
    }
}
