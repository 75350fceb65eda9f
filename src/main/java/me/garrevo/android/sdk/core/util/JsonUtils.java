package me.garrevo.android.sdk.core.util;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

public class JsonUtils {

    public static JSONObject mapToJson(Map<String, String> map) throws JSONException {
        JSONObject object = new JSONObject();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            object.put(entry.getKey(), entry.getValue());
        }
        return object;
    }

    public static JSONArray listToJson(List<String> list) {
        return new JSONArray(list);
    }
}
