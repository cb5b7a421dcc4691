// Stand-in for the ad service's listener (the ad service is not part of this project).
package com.google.android.gms.ads;

public class b {
    /** The ad failed to load. */
    public void a(int errorCode) {
    }

    /** The ad loaded. */
    public void b() {
    }
}
