// Stand-in for Firebase's event handler type (Google's library is not part of this project).
package com.google.firebase.b;

public interface b<T> {
    void a(a<T> event);
}
