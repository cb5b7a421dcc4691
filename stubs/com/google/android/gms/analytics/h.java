// Stand-in for the analytics service's tracker (the analytics service is not part of this project):
// logs each hit it sends.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;
import java.util.TreeMap;

public class h {
    static final String TAG = "Analytics";
    private final d analytics;
    private final String trackingId;
    private String screenName;

    h(d analytics, String trackingId) {
        this.analytics = analytics;
        this.trackingId = trackingId;
    }

    public void a(long sessionTimeoutSeconds) {
        Log.i(TAG, "session timeout " + sessionTimeoutSeconds + " s");
    }

    public void b(boolean enabled) {
        Log.i(TAG, "exception reporting " + enabled);
    }

    /** Sets the screen name, which sticks to later hits. */
    public void a(String screenName) {
        this.screenName = screenName;
    }

    public void a(Map<String, String> hit) {
        String sent = analytics.dryRun ? "not sent (dry run)" : "sent";
        Log.i(TAG, "hit " + trackingId + " screen " + screenName + " " + new TreeMap<>(hit) + " " + sent);
    }
}
