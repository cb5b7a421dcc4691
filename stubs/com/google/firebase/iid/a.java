// Stand-in for Firebase's instance id result (Google's service is not part of this project).
package com.google.firebase.iid;

public class a {
    private final String a;

    a(String token) {
        this.a = token;
    }

    /** The token. */
    public String a() {
        return a;
    }
}
