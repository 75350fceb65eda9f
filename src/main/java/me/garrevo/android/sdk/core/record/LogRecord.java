/*
 * Holds the fields shared by every record kind: start timestamp, duration, type, attributes, an
 * optional parent id and the moment the record was built. Each subclass chooses its own JSON array
 * layout in toJsonArray.
 */
package me.garrevo.android.sdk.core.record;

import java.util.HashMap;
import java.util.Map;

import me.garrevo.android.sdk.core.util.Clock;

import org.json.JSONArray;

public abstract class LogRecord {
    private long timestamp;
    private long duration;
    private Map<String, String> attributes;
    private String type;
    private long creationTime;
    /**
     * The id is boxed so it can stay null until setParentId is called.
     */
    private Long parentId;

    LogRecord(long timestamp, long duration, String type, Map<String, String> attributes) {
        this.timestamp = timestamp;
        this.duration = duration;
        this.type = type;
        // A null map becomes a fresh empty one so subclasses can serialize without null checks; a
        // non-null map is kept by reference, so later changes by the caller show up in the record.
        if (attributes == null) {
            this.attributes = new HashMap<>();
        } else {
            this.attributes = attributes;
        }

        // Creation time comes from Clock.now at construction and is independent of the timestamp
        // argument.
        this.creationTime = Clock.now();
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public void setParentId(Long parentId) {
        this.parentId = parentId;
    }

    public String getType() {
        return type;
    }

    public long getDuration() {
        return duration;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public Long getParentId() {
        return parentId;
    }

    public long getCreationTime() {
        return creationTime;
    }

    public abstract JSONArray toJsonArray();
}
