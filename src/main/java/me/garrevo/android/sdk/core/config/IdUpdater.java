package me.garrevo.android.sdk.core.config;

import me.garrevo.android.sdk.core.network.NetworkSender;

public class IdUpdater {
    /**
     * Sends the new garrevoId only if it's different from stored value.
     */
    public static synchronized void updateIfChanged(String newId) {
        if (!newId.equals(AppConfig.getInstance().getId())) {
            NetworkSender.getInstance().sendId(newId);
        }
    }
}
