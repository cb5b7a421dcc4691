package com.google.firebase.components;

import java.util.Map;

/**
 * The task that o hands to a handler's executor: delivers one event to the handler of one listener
 * entry.
 */
final class p implements Runnable {
    private final Map.Entry entry;
    private final com.google.firebase.b.a event;

    private p(Map.Entry entry, com.google.firebase.b.a event) {
        this.entry = entry;
        this.event = event;
    }

    /**
     * Builds the task o passes to the handler's executor, with entry and event fixed at build
     * time.
     */
    static Runnable a(Map.Entry entry, com.google.firebase.b.a event) {
        return new p(entry, event);
    }

    @Override
    public final void run() {
        // Runs on whichever thread that executor chooses.
        o.deliver(entry, event);
    }
}
