/*
 * Gives SDK code tag-based info, warn and error calls, each with or without a Throwable. All six
 * bodies are empty, so callers still evaluate their arguments, but nothing is recorded.
 */
package me.garrevo.android.sdk.core.logging;

/**
 * Logging wrapper whose methods produce no output.
 */
public class SdkLog {

    public static void info(String tag, String msg) {
    }

    public static void info(String tag, String msg, Throwable tr) {
    }

    public static void warn(String tag, String msg) {
    }

    public static void warn(String tag, String msg, Throwable tr) {
    }

    public static void error(String tag, String msg) {
    }

    public static void error(String tag, String msg, Throwable tr) {
    }
}
