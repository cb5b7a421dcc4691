package com.google.firebase.components;

import java.util.Map;

/**
 * The task that o hands to a handler's executor: delivers one event to the handler of one listener
 * entry.
 */
final class p implements Runnable {
    private final Map.Entry a;
    private final com.google.firebase.b.a b;

    private p(Map.Entry entry, com.google.firebase.b.a event) {
        this.a = entry;
        this.b = event;
    }

    static Runnable a(Map.Entry entry, com.google.firebase.b.a event) {
        return new p(entry, event);
    }

    @Override
    public final void run() {
        o.access$1700(a, b);
    }
}
