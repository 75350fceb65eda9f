package me.garrevo.android.sdk.core.cache;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

/**
 * Pending event records (JSON strings) kept until they are uploaded; once initialised they are
 * stored in the SDK's preferences as well, so they outlive the process.
 */
public class Cache {
    private static final String KEY_RECORDS = "records";
    private static final List<String> records = new ArrayList<>();
    private static SharedPreferences preferences;

    public static synchronized void init(Context context) {
        preferences = context.getSharedPreferences("garrevo_cache", Context.MODE_PRIVATE);
        List<String> added = new ArrayList<>(records);
        records.clear();
        try {
            JSONArray stored = new JSONArray(preferences.getString(KEY_RECORDS, "[]"));
            for (int i = 0; i < stored.length(); i++) {
                records.add(stored.getString(i));
            }
        } catch (JSONException ignored) {
        }
        records.addAll(added);
        save();
    }

    public static synchronized boolean isInitialized() {
        return preferences != null;
    }

    public static synchronized void add(String record) {
        records.add(record);
        save();
    }

    public static synchronized List<String> getAll() {
        return new ArrayList<>(records);
    }

    /** Drops the first count records (those an upload sent). */
    public static synchronized void remove(int count) {
        records.subList(0, Math.min(count, records.size())).clear();
        save();
    }

    private static void save() {
        if (preferences != null) {
            preferences.edit().putString(KEY_RECORDS, new JSONArray(records).toString()).apply();
        }
    }
}
