package me.garrevo.android.sdk.core.network;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.garrevo.android.sdk.core.Garrevo;
import me.garrevo.android.sdk.core.holder.CoreHolder;

/**
 * Sends to the SDK's server: each call posts one JSON object and waits for the reply, so it runs
 * on a background thread (a job or a task). A failed send throws, and a job then retries it.
 */
public class NetworkSender {
    private static final String BASE_URL = "https://sdk.garrevo.me/v3/";
    private static final NetworkSender instance = new NetworkSender();

    public static NetworkSender getInstance() {
        return instance;
    }

    public void sendId(String id) {
        send("id", "id", id);
    }

    public void sendLog(String level, String message, String data) {
        send("log", "level", level, "message", message, "data", data);
    }

    public void sendData(int type, String data) {
        send("send", "type", type, "data", data);
    }

    public void register(String type, String token, long time) {
        send("register", "type", type, "token", token, "time", time);
    }

    /** Posts the key, value pairs (with the app's package and ids) to path; returns the reply. */
    public JSONObject send(String path, Object... keyValues) {
        try {
            JSONObject body = new JSONObject();
            body.put("package", Garrevo.applicationContext == null ? null : Garrevo.applicationContext.getPackageName());
            body.put("garrevoId", CoreHolder.getInstance().getId());
            body.put("deviceId", CoreHolder.getInstance().getDeviceId());
            for (int i = 0; i + 1 < keyValues.length; i += 2) {
                body.put((String) keyValues[i], keyValues[i + 1]);
            }
            return new JSONObject(post(path, body.toString()));
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("send to " + path + " failed", e);
        }
    }

    private String post(String path, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(BASE_URL + path).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes("UTF-8"));
            }
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("HTTP " + code);
            }
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    reply.write(buffer, 0, n);
                }
            }
            return reply.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }
}
