package me.garrevo.android.sdk.core;

import android.content.Context;

/**
 * The SDK's process context, set when the core starts ({@code CoreHolder.start()}).
 */
public class Garrevo {
    public static Context applicationContext;
}
