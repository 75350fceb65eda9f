package me.garrevo.android.sdk.advertise;

import android.content.Context;
import android.os.AsyncTask;

import org.json.JSONObject;

import me.garrevo.android.sdk.core.config.ConfigHandler;
import me.garrevo.android.sdk.core.logging.SdkLog;
import me.garrevo.android.sdk.core.n.JsonFactory;
import me.garrevo.android.sdk.core.network.NetworkSender;

/**
 * Fetches the ad config from the SDK's server and applies it.
 */
public class AdLoadTask extends AsyncTask<Context, Void, Void> {

    @Override
    protected Void doInBackground(Context... contexts) {
        try {
            JSONObject config = NetworkSender.getInstance().send("config", "app", JsonFactory.createAppInfo(contexts[0]));
            ConfigHandler.applyId(config);
            ConfigHandler.applyGoogleAdsConfig(config);
            ConfigHandler.applyUser(config);
        } catch (Throwable t) {
            SdkLog.warn("DEBUG_GARREVO", "AdLoadTask", t);
        }
        return null;
    }
}
