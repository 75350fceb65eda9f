/*
 * Runs off the caller's thread to tag a LogRecord with the current session id and append its JSON
 * to Cache. Records whose duration is 13 or 1 also drive session handling. They compare their
 * creation time with CoreHolder's last event time, may cache a session-end record and start a new
 * session, and then clear that time. Every successful run ends by passing the record's creation
 * time to Clock. Any failure is logged and reported through MetaDataLogger, and errors during
 * reporting are swallowed.
 */
package me.garrevo.android.sdk.core.events;

import java.util.HashMap;
import java.util.WeakHashMap;

import me.garrevo.android.sdk.core.cache.Cache;
import me.garrevo.android.sdk.core.logging.SdkLog;
import me.garrevo.android.sdk.core.logging.MetaDataLogger;
import me.garrevo.android.sdk.core.holder.CoreHolder;
import me.garrevo.android.sdk.core.record.EventRecord;
import me.garrevo.android.sdk.core.record.LogRecord;
import me.garrevo.android.sdk.core.util.Clock;

class EventThread implements Runnable {

    final private LogRecord event;

    EventThread(LogRecord event) {
        this.event = event;
    }

    @Override
    public void run() {
        try {
            long lastEventTime;
            long diff;
            if (event.getDuration() == 13L || event.getDuration() == 1L) {
                lastEventTime = CoreHolder.getInstance().getLastEventTime();
                // Example: creation time 100 and last event time 90 give a diff of 10.
                diff = event.getCreationTime() - lastEventTime;
                // A record with duration 1 is never cached itself; it only triggers the session
                // check below.
                if (event.getDuration() == 13L) {
                    event.setParentId(CoreHolder.getInstance().getSessionId());
                    Cache.add(event.toJsonArray().toString());
                }
                // record a session-end event when enough time has passed since the last event
                if (lastEventTime != 0 && diff > 4L) {
                    HashMap<String, String> extra = new HashMap<>();
                    extra.put("duration", diff + "");
                    EventRecord sessionEndEvent = new EventRecord(2L, 14L, "", extra);
                    // Tagged with the old session id before startNewSession, so the end record
                    // belongs to the session it closes.
                    sessionEndEvent.setParentId(CoreHolder.getInstance().getSessionId());
                    Cache.add(sessionEndEvent.toJsonArray().toString());
                    CoreHolder.getInstance().startNewSession();
                }
                // Cleared after every 13 or 1 record, so the next such record sees 0 and skips the
                // session-end check unless the time is set again first.
                CoreHolder.getInstance().setLastEventTime(0L);
            } else {
                event.setParentId(CoreHolder.getInstance().getSessionId());
                Cache.add(event.toJsonArray().toString());
            }
            Clock.recordEventTime(event.getCreationTime());
        } catch (Throwable e) {
            SdkLog.warn("DEBUG_GARREVO", "", e);
            try {
                WeakHashMap<String, String> params = new WeakHashMap<>();
                params.put("exception", e.getMessage());
                params.put("class", "EventThread");
                params.put("method", "run");
                MetaDataLogger.sendLog(MetaDataLogger.defaultLevel, "EventThread:run error",
                        MetaDataLogger.createLogFromMap(params));
            } catch (Throwable ignored) {

            }
        }
    }

}
