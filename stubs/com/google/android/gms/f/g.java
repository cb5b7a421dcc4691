// Stand-in for Play services' task (Google's library is not part of this project): a task that is
// already complete, so listeners are called at once.
package com.google.android.gms.f;

public class g<T> {
    private final T a;
    private final Exception b;

    public g(T result, Exception exception) {
        this.a = result;
        this.b = exception;
    }

    /** Whether the task succeeded. */
    public boolean b() {
        return b == null;
    }

    /** The result. */
    public T d() {
        return a;
    }

    /** The exception of a failed task. */
    public Exception e() {
        return b;
    }

    /** Adds a failure listener. */
    public g<T> a(d listener) {
        if (b != null) {
            listener.a(b);
        }
        return this;
    }

    /** Adds a completion listener. */
    public g<T> a(c<T> listener) {
        listener.a(this);
        return this;
    }
}
