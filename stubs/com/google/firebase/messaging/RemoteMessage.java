// Stand-in for Firebase's RemoteMessage (Google's service is not part of this project): reads a
// message from the extras of its intent.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private static final String BODY = "gcm.notification.body";
    private static final String CLICK_ACTION = "gcm.notification.click_action";

    private final Bundle extras;

    public RemoteMessage(Bundle extras) {
        this.extras = extras;
    }

    public String getFrom() {
        return extras.getString("from");
    }

    public String getMessageType() {
        return extras.getString("message_type");
    }

    public Notification getNotification() {
        if (extras.getString(BODY) == null && extras.getString(CLICK_ACTION) == null) {
            return null;
        }
        return new Notification(extras.getString(BODY), extras.getString(CLICK_ACTION));
    }

    /** Every other string extra. */
    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : extras.keySet()) {
            Object value = extras.get(key);
            // Only from, message_type and gcm.notification.* keys are left out in this stub, so
            // keys such as collapse_key or google.* land in the map, which Firebase's getData
            // drops.
            if (value instanceof String && !key.equals("from") && !key.equals("message_type")
                    && !key.startsWith("gcm.notification.")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public static class Notification {
        private final String body;
        private final String clickAction;

        Notification(String body, String clickAction) {
            this.body = body;
            this.clickAction = clickAction;
        }

        public String getBody() {
            return body;
        }

        public String getClickAction() {
            return clickAction;
        }
    }
}
