// Stand-in for the analytics service (not part of this project): makes trackers from their XML
// configuration and keeps the dry-run flag.
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;

public class d {
    private static d instance;
    private final Context context;
    boolean dryRun = false;

    private d(Context context) {
        this.context = context;
    }

    public static synchronized d a(Context context) {
        if (instance == null) {
            instance = new d(context.getApplicationContext());
        }
        return instance;
    }

    public void a(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public void b(int dispatchPeriodSeconds) {
        Log.i(h.TAG, "dispatch period " + dispatchPeriodSeconds + " s");
    }

    /** A tracker made from the XML resource configId, which names ga_trackingId. */
    public h a(int configId) {
        String trackingId = null;
        try (XmlResourceParser parser = context.getResources().getXml(configId)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    trackingId = parser.nextText();
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("unreadable tracker configuration", e);
        }
        Log.i(h.TAG, "tracker " + trackingId);
        return new h(this, trackingId);
    }
}
