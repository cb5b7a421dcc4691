// Stand-in for Firebase's instance id result (Google's service is not part of this project).
package com.google.firebase.iid;

public class a {
    private final String token;

    a(String token) {
        this.token = token;
    }

    /** The token. */
    public String a() {
        return token;
    }
}
