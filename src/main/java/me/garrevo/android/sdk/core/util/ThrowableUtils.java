package me.garrevo.android.sdk.core.util;

import org.json.JSONArray;

/**
 * Parts of a throwable for a log record; a null throwable (no cause) gives null or an empty array.
 */
public class ThrowableUtils {

    public static String getMessage(Throwable throwable) {
        return throwable == null ? null : throwable.getMessage();
    }

    public static JSONArray getStackTrace(Throwable throwable) {
        JSONArray trace = new JSONArray();
        if (throwable != null) {
            for (StackTraceElement element : throwable.getStackTrace()) {
                trace.put(element.toString());
            }
        }
        return trace;
    }

    public static String getName(Throwable throwable) {
        return throwable == null ? null : throwable.getClass().getName();
    }
}
