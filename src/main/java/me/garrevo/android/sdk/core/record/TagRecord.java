/*
 * Records a list of tags as a log entry whose array holds the parent id, timestamp, duration,
 * type, an object wrapping the tags, and the creation time.
 */
package me.garrevo.android.sdk.core.record;

import java.util.List;

import me.garrevo.android.sdk.core.util.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagRecord extends LogRecord {
    private final List<String> tags;

    public TagRecord(long timestamp, long duration, String type, List<String> tags) {
        super(timestamp, duration, type, null);
        // The list is kept by reference and is only read when toJsonArray runs.
        this.tags = tags;
    }

    @Override
    public JSONArray toJsonArray() {
        JSONArray logEvent = new JSONArray();
        try {
            logEvent.put(getParentId());
            logEvent.put(getTimestamp());
            logEvent.put(getDuration());
            logEvent.put(getType());
            JSONObject tagsObject = new JSONObject();
            // A null list still produces an empty object {}, so the creation time stays in the
            // sixth slot.
            if (tags != null) {
                tagsObject.put("tags", JsonUtils.listToJson(tags));
            }
            logEvent.put(tagsObject);
            logEvent.put(getCreationTime());
        } catch (Exception e) {

        }
        return logEvent;
    }
}
