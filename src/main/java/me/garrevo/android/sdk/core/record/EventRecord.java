/*
 * Represents a named event with string attributes. toJsonArray writes the parent id, timestamp,
 * duration, type, the attributes as a JSON object and the creation time, in that order.
 */
package me.garrevo.android.sdk.core.record;

import java.util.Map;

import me.garrevo.android.sdk.core.util.JsonUtils;

import org.json.JSONArray;

public class EventRecord extends LogRecord {
    public EventRecord(long timestamp, long duration, String type, Map<String, String> attributes) {
        super(timestamp, duration, type, attributes);
    }

    @Override
    public JSONArray toJsonArray() {
        JSONArray logEvent = new JSONArray();
        try {
            logEvent.put(getParentId());
            logEvent.put(getTimestamp());
            logEvent.put(getDuration());
            logEvent.put(getType());
            // getAttributes is never null here, since LogRecord replaces a null map with an empty
            // one, which gives {}.
            logEvent.put(JsonUtils.mapToJson(getAttributes()));
            logEvent.put(getCreationTime());
        } catch (Exception e) {

        }
        return logEvent;
    }
}
