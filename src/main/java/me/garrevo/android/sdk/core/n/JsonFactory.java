package me.garrevo.android.sdk.core.n;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

import me.garrevo.android.sdk.core.util.Clock;
import me.garrevo.android.sdk.core.util.NetworkUtils;

public class JsonFactory {

    /** {name: {package, time}}; callers add the task's status. */
    public static JSONObject createTaskObject(Context context, String name) throws JSONException {
        JSONObject task = new JSONObject();
        task.put("package", context.getPackageName());
        task.put("time", Clock.now());
        return new JSONObject().put(name, task);
    }

    public static JSONObject createAppInfo(Context context) throws Exception {
        PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        JSONObject app = new JSONObject();
        app.put("package", context.getPackageName());
        app.put("versionName", info.versionName);
        app.put("versionCode", info.versionCode);
        app.put("sdkInt", Build.VERSION.SDK_INT);
        app.put("deviceId", NetworkUtils.getDeviceId(context));
        return app;
    }
}
