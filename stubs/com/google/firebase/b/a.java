// Stand-in for Firebase's event type (Google's library is not part of this project).
package com.google.firebase.b;

/** An event: its type and its payload. */
public class a<T> {
    private final Class<T> a;
    private final T b;

    public a(Class<T> type, T payload) {
        this.a = type;
        this.b = payload;
    }

    public Class<T> a() {
        return a;
    }

    public T b() {
        return b;
    }
}
