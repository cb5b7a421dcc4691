// Stand-in for Play services' completion listener (Google's library is not part of this project).
package com.google.android.gms.f;

public interface c<T> {
    void a(g<T> task);
}
