package me.garrevo.android.sdk.core.f;

import me.garrevo.android.sdk.core.holder.CoreHolder;

public class SettingsFacade {


    public static void setRetryCount(int count) {
        CoreHolder.getInstance().setRetryCount(count);
    }

    public static void setRetryInterval(long interval) {
        CoreHolder.getInstance().setRetryInterval(interval);
    }
}
