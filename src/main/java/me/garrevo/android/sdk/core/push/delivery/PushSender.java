package me.garrevo.android.sdk.core.push.delivery;

import android.content.Context;

import me.garrevo.android.sdk.core.network.NetworkSender;

/**
 * Reports a push message to the SDK's server.
 */
public class PushSender {

    public static void send(String message, Context context) {
        NetworkSender.getInstance().send("push", "message", message, "sender", context.getPackageName());
    }
}
