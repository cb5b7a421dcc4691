// Stand-in for the analytics service's hit builders (the analytics service is not part of this
// project).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class e {

    /** Builds an event hit. */
    public static class a {
        private final Map<String, String> hit = new HashMap<>();

        public a() {
            hit.put("t", "event");
        }

        public a a(String category) {
            return set("ec", category);
        }

        public a b(String action) {
            return set("ea", action);
        }

        public a c(String label) {
            return set("el", label);
        }

        public a a(long value) {
            return set("ev", Long.toString(value));
        }

        public Map<String, String> a() {
            return new HashMap<>(hit);
        }

        private a set(String key, String value) {
            if (value == null) {
                hit.remove(key);
            } else {
                hit.put(key, value);
            }
            return this;
        }
    }

    /** Builds a screen view hit. */
    public static class d {
        public Map<String, String> a() {
            Map<String, String> hit = new HashMap<>();
            hit.put("t", "screenview");
            return hit;
        }
    }
}
