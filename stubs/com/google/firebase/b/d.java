// Stand-in for Firebase's event publisher type (Google's library is not part of this project).
package com.google.firebase.b;

public interface d {
    void a(a<?> event);
}
