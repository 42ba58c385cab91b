package com.dalvevia.android.utils;

import android.content.Context;
import android.text.TextUtils;

import com.google.android.gms.analytics.n;
import com.google.android.gms.analytics.o;
import com.google.android.gms.analytics.t;
import com.dalvevia.android.App;
import com.dalvevia.android.entities.User;

/**
 * Tracker class to offer an abstract way of tracking analytics.
 */
public class AnalyticsTracker {
    private final t tracker;

    /**
     * Constructor
     *
     * @param context context
     */
    public AnalyticsTracker(final Context context) {

        com.google.android.gms.analytics.j analytics = com.google.android.gms.analytics.j.a(context);

        analytics.a(false);

        analytics.g().a(2);

        tracker = analytics.a("YOUR_ANALYTICS_TRACKING_ID");

        tracker.c(true);

        tracker.b(false);

        tracker.a(false);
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

        o eventBuilder = new o();

        // A null or empty category becomes "Misc". An empty action or label is left unset rather
        // than sent empty.
        if (!TextUtils.isEmpty(category)) {
            eventBuilder.a(category);
        } else {
            eventBuilder.a("Misc");
        }
        if (!TextUtils.isEmpty(action)) {
            eventBuilder.b(action);
        }
        if (!TextUtils.isEmpty(label)) {
            eventBuilder.c(label);
        }

        // A null value leaves the field out.
        if (value != null) {
            eventBuilder.a(value.longValue());
        }

        User user = App.getCurrentUser();
        // Slot 1 carries the user's permission only when a user is logged in. trackScreen uses the
        // same slot, so keep the two aligned.
        if (user != null) {
            eventBuilder.a(1, user.getPermission());
        }

        tracker.a(eventBuilder.a());
    }

    /**
     * Track viewing of a screen
     *
     * @param pageName page path/name
     */
    public void trackScreen(final String pageName) {

        tracker.a(pageName);

        n view = new n();

        User user = App.getCurrentUser();
        if (user != null) {
            view.a(1, user.getPermission());
        }

        tracker.a(view.a());
    }

}
