// Stand-in for Play services' failure listener (Google's library is not part of this project).
package com.google.android.gms.f;

public interface d {
    void a(Exception e);
}
