// Stand-in for Firebase's event subscriber type (Google's library is not part of this project).
package com.google.firebase.b;

public interface c {
    <T> void a(Class<T> type, b<? super T> handler);
}
