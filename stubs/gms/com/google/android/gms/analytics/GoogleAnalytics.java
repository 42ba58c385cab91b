// Stand-in for Play services' com.google.android.gms.analytics.GoogleAnalytics (Play services cannot run here).
package com.google.android.gms.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Keeps every hit its trackers send, in memory, instead of sending it anywhere.
 */
public final class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();
    private final List<Map<String, String>> hits = new ArrayList<>();
    private boolean dryRun;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /**
     * Hits sent in dry-run mode are dropped.
     */
    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public Logger getLogger() {
        return logger;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(this, trackingId);
    }

    /**
     * @return the hits kept so far, oldest first
     */
    public synchronized List<Map<String, String>> getHits() {
        return Collections.unmodifiableList(new ArrayList<>(hits));
    }

    synchronized void dispatch(Map<String, String> hit) {
        if (!dryRun) {
            hits.add(Collections.unmodifiableMap(hit));
        }
        logger.verbose((dryRun ? "Dry run, dropped hit " : "Kept hit ") + hit);
    }
}
