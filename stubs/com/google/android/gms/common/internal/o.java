// Stand-in for Play services' precondition helper (Google's library is not part of this project).
package com.google.android.gms.common.internal;

public final class o {
    /** Returns reference, or throws NullPointerException when it is null. */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException("null reference");
        }
        return reference;
    }
}
