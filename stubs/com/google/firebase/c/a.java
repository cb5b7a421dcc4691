// Stand-in for Firebase's provider type (Google's library is not part of this project).
package com.google.firebase.c;

public interface a<T> {
    T a();
}
