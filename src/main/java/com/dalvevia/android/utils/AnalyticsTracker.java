package com.dalvevia.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.dalvevia.android.App;
import com.dalvevia.android.entities.User;

/**
 * Tracker class to offer an abstract way of tracking analytics.
 */
public class AnalyticsTracker {
    private final Tracker tracker;

    /**
     * Constructor
     *
     * @param context context
     */
    public AnalyticsTracker(final Context context) {

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);

        analytics.setDryRun(false);

        analytics.getLogger().setLogLevel(2);

        tracker = analytics.newTracker("YOUR_ANALYTICS_TRACKING_ID");

        tracker.enableAdvertisingIdCollection(true);

        tracker.enableAutoActivityTracking(false);

        tracker.enableExceptionReporting(false);
    }

    /**
     * Track custom event.
     * @param category Track category
     * @param action Track action
     * @param label Track label
     */
    public void trackEvent(final String category, final String action, final String label) {

        // Sends the event with no value field.
        trackEventWithValue(category, action, label, null);
    }


    /**
     * Track custom event.
     * @param category Track category
     * @param action Track action
     * @param label Track label
     * @param value Track value
     */
    public void trackEventWithValue(final String category, final String action, final String label, Long value) {

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder();

        // A null or empty category becomes "Misc". An empty action or label is left unset rather
        // than sent empty.
        if (!TextUtils.isEmpty(category)) {
            eventBuilder.setCategory(category);
        } else {
            eventBuilder.setCategory("Misc");
        }
        if (!TextUtils.isEmpty(action)) {
            eventBuilder.setAction(action);
        }
        if (!TextUtils.isEmpty(label)) {
            eventBuilder.setLabel(label);
        }

        // A null value leaves the field out.
        if (value != null) {
            eventBuilder.setValue(value.longValue());
        }

        User user = App.getCurrentUser();
        // Slot 1 carries the user's permission only when a user is logged in. trackScreen uses the
        // same slot, so keep the two aligned.
        if (user != null) {
            eventBuilder.setCustomDimension(1, user.getPermission());
        }

        tracker.send(eventBuilder.build());
    }

    /**
     * Track viewing of a screen
     *
     * @param pageName page path/name
     */
    public void trackScreen(final String pageName) {

        tracker.setScreenName(pageName);

        HitBuilders.ScreenViewBuilder view = new HitBuilders.ScreenViewBuilder();

        User user = App.getCurrentUser();
        if (user != null) {
            view.setCustomDimension(1, user.getPermission());
        }

        tracker.send(view.build());
    }

}
