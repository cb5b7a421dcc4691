// Stand-in for Firebase's event type (Google's library is not part of this project).
package com.google.firebase.b;

/** An event: its type and its payload. */
public class a<T> {
    private final Class<T> type;
    private final T payload;

    public a(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }

    public Class<T> a() {
        return type;
    }

    public T b() {
        return payload;
    }
}
