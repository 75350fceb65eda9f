package me.garrevo.android.sdk.core;

import android.content.Context;

/**
 * The SDK's process context, handed in by the app at its start before {@code CoreHolder.start()}.
 */
public class Garrevo {
    public static Context applicationContext;
}
