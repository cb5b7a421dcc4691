package com.google.firebase.components;

/**
 * A component: the type it provides and how the runtime creates its instance.
 */
public abstract class c<T> {
    final Class<T> type;

    protected c(Class<T> type) {
        // b registers the component under this type, so types must differ.
        this.type = type;
    }

    /** Creates the instance; the runtime calls it once, through q. */
    public abstract T a(b runtime);
}
