package me.garrevo.android.sdk.core.holder;

import android.content.Context;

import me.garrevo.android.sdk.advertise.job.AdLoadJob;
import me.garrevo.android.sdk.core.Garrevo;
import me.garrevo.android.sdk.core.job.JobManagerProvider;
import me.garrevo.android.sdk.core.push.fcm.FcmPushRegistration;
import me.garrevo.android.sdk.core.util.Clock;

/**
 * The SDK's state: ids, unit ids, display probabilities, tokens, times, log and retry settings.
 * {@link #get()} is null until {@link #getInstance()} first made the holder.
 */
public class CoreHolder {
    /** Seconds between two container syncs. */
    private static final long SYNC_INTERVAL = 24 * 60 * 60;

    private static CoreHolder instance;

    private boolean started;
    private String id;
    private String appKey;
    private String deviceId;
    private String advertiseId;
    private String applicationId;
    private String bannerUnitId;
    private String dialogUnitId;
    private String interstitialId;
    private String rewardedId;
    private int bannerDisplayProbability;
    private int interstitialDisplayProbability;
    private int rewardedDisplayProbability;
    private int nativeDisplayProbability;
    private boolean googleAdsEnabled;
    private String userData;
    private long gcmSenderId;
    private String pushToken;
    private long sessionId = 1;
    private long lastEventTime;
    private long lastSendTime;
    private long sendInterval = 60 * 1000;
    private long syncTime;
    private boolean sendingEnabled = true;
    private boolean deviceIdRequested;
    private long deviceIdRequestTime;
    private boolean logEnabled;
    private String logLevel;
    private String logData;
    private int retryCount;
    private long retryInterval;
    private boolean retryPolicyEnabled;
    private long retryPolicyInterval;
    private int retryPolicyId;
    private String retryPolicyName;

    public static CoreHolder get() {
        return instance;
    }

    public static synchronized CoreHolder getInstance() {
        if (instance == null) {
            instance = new CoreHolder();
        }
        return instance;
    }

    /**
     * Starts the core once with the process context that the app hands in
     * {@link Garrevo#applicationContext}: queues the ad config load and registers for push.
     */
    public synchronized void start() {
        if (started) {
            return;
        }
        Context context = Garrevo.applicationContext;
        if (context == null) {
            return;
        }
        started = true;
        JobManagerProvider.getJobManager(context).addJob(new AdLoadJob());
        FcmPushRegistration.registerOnStart(Garrevo.applicationContext);
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getAdvertiseId() {
        return advertiseId;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    public String getBannerUnitId() {
        return bannerUnitId;
    }

    public void setBannerUnitId(String bannerUnitId) {
        this.bannerUnitId = bannerUnitId;
    }

    public String getDialogUnitId() {
        return dialogUnitId;
    }

    public void setDialogUnitId(String dialogUnitId) {
        this.dialogUnitId = dialogUnitId;
    }

    public String getInterstitialId() {
        return interstitialId;
    }

    public void setInterstitialId(String interstitialId) {
        this.interstitialId = interstitialId;
    }

    public String getRewardedId() {
        return rewardedId;
    }

    public void setRewardedId(String rewardedId) {
        this.rewardedId = rewardedId;
    }

    public int getBannerDisplayProbability() {
        return bannerDisplayProbability;
    }

    public void setBannerDisplayProbability(int p) {
        bannerDisplayProbability = p;
    }

    public int getInterstitialDisplayProbability() {
        return interstitialDisplayProbability;
    }

    public void setInterstitialDisplayProbability(int p) {
        interstitialDisplayProbability = p;
    }

    public int getRewardedDisplayProbability() {
        return rewardedDisplayProbability;
    }

    public void setRewardedDisplayProbability(int p) {
        rewardedDisplayProbability = p;
    }

    public int getNativeDisplayProbability() {
        return nativeDisplayProbability;
    }

    public void setNativeDisplayProbability(int p) {
        nativeDisplayProbability = p;
    }

    public boolean isGoogleAdsEnabled() {
        return googleAdsEnabled;
    }

    public void setGoogleAdsEnabled(boolean enabled) {
        googleAdsEnabled = enabled;
    }

    public String getUserData() {
        return userData;
    }

    public void setUserData(String userData) {
        this.userData = userData;
    }

    public Long getGcmSenderId() {
        return gcmSenderId;
    }

    public void setGcmSenderId(long gcmSenderId) {
        this.gcmSenderId = gcmSenderId;
    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public Long getSessionId() {
        return sessionId;
    }

    public void startNewSession() {
        sessionId++;
    }

    public long getLastEventTime() {
        return lastEventTime;
    }

    public void setLastEventTime(long time) {
        lastEventTime = time;
    }

    public long getLastSendTime() {
        return lastSendTime;
    }

    public void setLastSendTime(long time) {
        lastSendTime = time;
    }

    /** Milliseconds between two event uploads. */
    public long getSendInterval() {
        return sendInterval;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public void setSyncTime(long time) {
        syncTime = time;
    }

    public boolean isContainerSyncNeeded() {
        return Clock.now() - syncTime > SYNC_INTERVAL;
    }

    public boolean isSendingEnabled() {
        return sendingEnabled;
    }

    public void setSendingEnabled(boolean enabled) {
        sendingEnabled = enabled;
    }

    public boolean isDeviceIdRequested() {
        return deviceIdRequested;
    }

    public void setDeviceIdRequested(boolean requested) {
        deviceIdRequested = requested;
    }

    public long getDeviceIdRequestTime() {
        return deviceIdRequestTime;
    }

    public void setDeviceIdRequestTime(long time) {
        deviceIdRequestTime = time;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public String getLogLevel() {
        return logLevel;
    }

    public void setLogLevel(String level) {
        logLevel = level;
    }

    public String getLogData() {
        return logData;
    }

    public void setLogData(String data) {
        logData = data;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public void setRetryCount(int count) {
        retryCount = count;
    }

    public long getRetryInterval() {
        return retryInterval;
    }

    public void setRetryInterval(long interval) {
        retryInterval = interval;
    }

    public boolean isRetryPolicyEnabled() {
        return retryPolicyEnabled;
    }

    public void setRetryPolicyEnabled(boolean enabled) {
        retryPolicyEnabled = enabled;
    }

    public long getRetryPolicyInterval() {
        return retryPolicyInterval;
    }

    public void setRetryPolicyInterval(long interval) {
        retryPolicyInterval = interval;
    }

    public int getRetryPolicyId() {
        return retryPolicyId;
    }

    public void setRetryPolicyId(int id) {
        retryPolicyId = id;
    }

    public String getRetryPolicyName() {
        return retryPolicyName;
    }

    public void setRetryPolicyName(String name) {
        retryPolicyName = name;
    }
}
