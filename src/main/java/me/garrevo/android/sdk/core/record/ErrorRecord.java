/*
 * Turns a Throwable into a log record. The constructor uses ThrowableUtils to extract the message,
 * stack trace, cause message, cause stack trace and exception name, and passes no attributes.
 * toJsonArray writes these after the parent id, timestamp, duration and creation time, and ends
 * with the type.
 */
package me.garrevo.android.sdk.core.record;

import me.garrevo.android.sdk.core.util.ThrowableUtils;

import org.json.JSONArray;

public class ErrorRecord extends LogRecord {

    private String message;
    private JSONArray stackTrace;
    private String causeMessage;
    private JSONArray causeStackTrace;
    private String exceptionName;

    public ErrorRecord(long timestamp, long duration, String type, Throwable throwable) {
        // A null attributes argument becomes an empty map in LogRecord.
        super(timestamp, duration, type, null);

        setMessage(ThrowableUtils.getMessage(throwable));
        setStackTrace(ThrowableUtils.getStackTrace(throwable));

        // throwable must be non-null because getCause is called on it directly; a throwable
        // without a cause passes null to ThrowableUtils for both cause fields.
        setCauseMessage(ThrowableUtils.getMessage(throwable.getCause()));
        setCauseStackTrace(ThrowableUtils.getStackTrace(throwable.getCause()));

        setExceptionName(ThrowableUtils.getName(throwable));
    }

    private void setMessage(String message) {
        this.message = message;
    }

    private void setStackTrace(JSONArray stackTrace) {
        this.stackTrace = stackTrace;
    }

    private void setCauseMessage(String causeMessage) {
        this.causeMessage = causeMessage;
    }

    private void setCauseStackTrace(JSONArray causeStackTrace) {
        this.causeStackTrace = causeStackTrace;
    }

    private void setExceptionName(String name) {
        this.exceptionName = name;
    }

    private String getMessage() {
        return message;
    }

    private JSONArray getStackTrace() {
        return stackTrace;
    }

    private String getCauseMessage() {
        return causeMessage;
    }

    private JSONArray getCauseStackTrace() {
        return causeStackTrace;
    }

    private String getExceptionName() {
        return exceptionName;
    }

    @Override
    public JSONArray toJsonArray() {
        // Positions differ from EventRecord, where creation time comes last and the type fourth,
        // so an index means different things for different record kinds.
        JSONArray logEvent = new JSONArray();
        try {
            // The Long goes in through put(Object), so a parent id that was never set becomes a
            // null slot instead of failing on unboxing.
            logEvent.put(getParentId());
            logEvent.put(getTimestamp());
            logEvent.put(getDuration());
            logEvent.put(getCreationTime());
            logEvent.put(getMessage());
            logEvent.put(getStackTrace());
            logEvent.put(getCauseMessage());
            logEvent.put(getCauseStackTrace());
            logEvent.put(getExceptionName());
            logEvent.put(getType());
        } catch (Exception e) {

        }
        return logEvent;
    }
}
