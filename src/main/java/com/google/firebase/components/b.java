package com.google.firebase.components;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * The component runtime: one event bus for all components and one lazy provider per component.
 */
public final class b {
    /**
     * Keyed by the provided type, so at most one component serves each type.
     */
    private final o eventBus;
    private final Map<Class<?>, q<?>> providers = new HashMap<>();

    public b(Executor executor, c<?>... components) {
        this.eventBus = new o(executor);
        for (c<?> component : components) {
            // A later component with the same type replaces the earlier one's provider.
            providers.put(component.type, new q<>(component, this));
        }
    }

    /** Returns the instance of the component that provides type, creating it on first use. */
    public <T> T get(Class<T> type) {
        q<?> provider = providers.get(type);
        // A type with no component gives null rather than throwing; the cast checks that the
        // instance is a T.
        return provider == null ? null : type.cast(provider.a());
    }

    /** Initializes the runtime: events published so far are delivered. */
    public void a() {
        // Until this runs, published events stay queued rather than reaching handlers.
        eventBus.a();
    }
}
