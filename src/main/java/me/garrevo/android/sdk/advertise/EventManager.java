package me.garrevo.android.sdk.advertise;

import android.os.Bundle;

import org.json.JSONObject;

import java.util.Iterator;

import me.garrevo.android.sdk.core.network.NetworkSender;

/**
 * Sends an ad event to the SDK's server and hands the reply's fields to the listener as strings.
 */
public class EventManager {
    private static final EventManager instance = new EventManager();

    public static EventManager getInstance() {
        return instance;
    }

    public void send(String type, String data, BundleListener listener) {
        JSONObject reply = NetworkSender.getInstance().send("event", "type", type, "data", data);
        Bundle bundle = new Bundle();
        for (Iterator<String> keys = reply.keys(); keys.hasNext(); ) {
            String key = keys.next();
            bundle.putString(key, reply.optString(key));
        }
        if (listener != null) {
            listener.onResult(bundle);
        }
    }
}
