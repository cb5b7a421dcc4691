/*
 * Keeps event handlers grouped by event type and sends each published event to every handler
 * registered for the event's a() key, each on its own executor. Until the no-argument a() is
 * called, published events are buffered in a queue. That call sets the queue to null under the
 * lock and replays the buffer, and from then on events are dispatched directly. Registration and
 * handler lookup lock the instance, but dispatch iterates outside the lock. Handlers registered
 * without an executor use the one given to the constructor.
 */
package com.google.firebase.components;

import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayDeque;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

class o implements com.google.firebase.b.c, com.google.firebase.b.d {

    /**
     * Each type maps to a concurrent handler-to-executor map, so dispatch can iterate it outside
     * the lock while registrations continue. Registering the same handler twice for a type keeps
     * only the latest executor.
     */
    private final Map<Class<?>, ConcurrentHashMap<com.google.firebase.b.b<Object>, Executor>> handlerMap = new HashMap<>();


    /**
     * Non-null means delivery is not enabled yet and events are buffered. Null means events are
     * dispatched at once, and nothing ever sets it back.
     */
    private Queue<com.google.firebase.b.a<?>> pendingEvents = new ArrayDeque<>();
    private final Executor defaultExecutor;

    o(Executor executor) {
        this.defaultExecutor = executor;
    }

    /**
     * Returns the live entry view, not a snapshot, so registrations made while a caller iterates
     * may or may not be seen. An event type with no registrations yields an empty set.
     */
    private synchronized Set<Map.Entry<com.google.firebase.b.b<Object>, Executor>> getHandlers(com.google.firebase.b.a<?> event) {
        Map<com.google.firebase.b.b<Object>, Executor> allListeners = handlerMap.get(event.a());
        if (allListeners == null) {
            return Collections.emptySet();
        }
        return allListeners.entrySet();
    }

    /**
     * Publishes the events that were queued before delivery was enabled.
     */
    final void a() {
        // The swap happens under the lock so only one caller takes the buffer; a second call finds
        // null and replays nothing.
        Queue<com.google.firebase.b.a<?>> previouslyPending = null;
        synchronized (this) {
            if (pendingEvents != null) {
                previouslyPending = pendingEvents;
                pendingEvents = null;
            }
        }
        if (previouslyPending != null) {
            for (com.google.firebase.b.a<?> event : previouslyPending) {
                // Runs outside the lock, because pendingEvents is already null here, so each
                // replayed event is dispatched immediately instead of being queued again.
                a(event);
            }
        }
    }

    /**
     * Publishes one event: a null event fails the precondition check, and the queue check locks
     * the instance while dispatch does not.
     */
    public void a(final com.google.firebase.b.a<?> event) {
        Preconditions.checkNotNull(event);
        synchronized (this) {
            if (pendingEvents != null) {
                pendingEvents.add(event);
                return;
            }
        }

        // Each handler gets a separate execute call on its own executor with the runnable from
        // p.a, so the order across handlers depends on those executors.
        for (final Map.Entry<com.google.firebase.b.b<Object>, Executor> entry : getHandlers(event)) {
            entry
                    .getValue()
                    .execute(p.a(entry, event));
        }
    }

    @Override
    public <T> void a(Class<T> type, com.google.firebase.b.b<? super T> handler) {
        a(type, defaultExecutor, handler);
    }

    /**
     * The method is synchronized so the containsKey check and the put for a new type cannot
     * interleave with another registration.
     */
    public synchronized <T> void a(
            Class<T> type, Executor executor, com.google.firebase.b.b<? super T> handler) {
        Preconditions.checkNotNull(type);
        Preconditions.checkNotNull(handler);
        Preconditions.checkNotNull(executor);

        if (!handlerMap.containsKey(type)) {
            handlerMap.put(type, new ConcurrentHashMap<com.google.firebase.b.b<Object>, Executor>());
        }
        // The handler accepts a supertype of T and is stored as an Object handler; dispatch
        // depends on the event's a() key matching the registered type.
        handlerMap.get(type).put((com.google.firebase.b.b<Object>) handler, executor);
    }

    // Delivers an event to the handler of a listener entry.
    static void deliver(Map.Entry entry, com.google.firebase.b.a event) {
        ((com.google.firebase.b.b<Object>) entry.getKey()).a(event);

    }
}
