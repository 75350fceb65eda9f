/*
 * Stand-in for Firebase (com.google.firebase.iid): one instance id per app, made at random once
 * and kept in the app's preferences, and a push token made from it and the sender id, given
 * through a Task of play-services-tasks.
 */
package com.google.firebase.iid;

import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseInstanceId {
    private static final Map<FirebaseApp, FirebaseInstanceId> instances = new HashMap<>();

    private final FirebaseApp app;

    private FirebaseInstanceId(FirebaseApp app) {
        this.app = app;
    }

    public static synchronized FirebaseInstanceId getInstance(FirebaseApp app) {
        FirebaseInstanceId instanceId = instances.get(app);
        if (instanceId == null) {
            instanceId = new FirebaseInstanceId(app);
            instances.put(app, instanceId);
        }
        return instanceId;
    }

    public Task<InstanceIdResult> getInstanceId() {
        SharedPreferences preferences = app.getApplicationContext()
                .getSharedPreferences("firebase_iid_" + app.getName(), 0);
        String id = preferences.getString("id", null);
        if (id == null) {
            byte[] bytes = new byte[64];
            new SecureRandom().nextBytes(bytes);
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b));
            }
            id = hex.toString();
            preferences.edit().putString("id", id).apply();
        }
        final String instanceId = id;
        final String token = id.substring(0, 11) + ":" + app.getOptions().getGcmSenderId() + "-" + id;
        return Tasks.<InstanceIdResult>forResult(new InstanceIdResult() {
            @Override
            public String getId() {
                return instanceId.substring(0, 11);
            }

            @Override
            public String getToken() {
                return token;
            }
        });
    }
}
