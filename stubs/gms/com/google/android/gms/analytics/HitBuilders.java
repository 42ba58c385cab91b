// Stand-in for Play services' com.google.android.gms.analytics.HitBuilders (Play services cannot run here).
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builders of hit parameter maps for {@link Tracker#send}.
 */
public class HitBuilders {

    public static class EventBuilder {
        private final Map<String, String> params = hit("event");

        public EventBuilder setCategory(String category) {
            params.put("&ec", category);
            return this;
        }

        public EventBuilder setAction(String action) {
            params.put("&ea", action);
            return this;
        }

        public EventBuilder setLabel(String label) {
            params.put("&el", label);
            return this;
        }

        public EventBuilder setValue(long value) {
            params.put("&ev", Long.toString(value));
            return this;
        }

        public EventBuilder setCustomDimension(int index, String dimension) {
            params.put("&cd" + index, dimension);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    public static class ScreenViewBuilder {
        private final Map<String, String> params = hit("screenview");

        public ScreenViewBuilder setCustomDimension(int index, String dimension) {
            params.put("&cd" + index, dimension);
            return this;
        }

        public Map<String, String> build() {
            return new HashMap<>(params);
        }
    }

    private static Map<String, String> hit(String type) {
        Map<String, String> params = new HashMap<>();
        params.put("&t", type);
        return params;
    }
}
