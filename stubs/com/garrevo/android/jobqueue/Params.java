/*
 * Stand-in for the garrevo job queue (com.garrevo.android.jobqueue), which no registry serves:
 * a job's priority, network and persistence flags and tags.
 */
package com.garrevo.android.jobqueue;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class Params {
    final int priority;
    boolean requiresNetwork;
    boolean persistent;
    final Set<String> tags = new HashSet<>();

    public Params(int priority) {
        this.priority = priority;
    }

    public Params requireNetwork() {
        requiresNetwork = true;
        return this;
    }

    public Params persist() {
        persistent = true;
        return this;
    }

    public Params addTags(String... tags) {
        Collections.addAll(this.tags, tags);
        return this;
    }
}
