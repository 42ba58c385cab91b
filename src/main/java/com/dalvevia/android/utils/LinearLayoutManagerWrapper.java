package com.dalvevia.android.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.accessibility.AccessibilityEvent;

/**
 * Wrapper class wrapping LinearLayoutManager.
 *
 * Class which overrides the onInitializeAccessibilityEvent methods and reports
 * and logs the NullPointerExceptions they throw instead of crashing.
 */
public class LinearLayoutManagerWrapper extends LinearLayoutManager {

    /**
     * Constructor.
     *
     * @param context context
     */
    public LinearLayoutManagerWrapper(final Context context) {

        super(context);
    }

    /** Back to the first item, for a list that restarts from page 0. */
    public void reset() {
        scrollToPosition(0);
    }

    /**
     * A NullPointerException from the superclass call is reported and logged instead of
     * propagating; other exceptions still propagate.
     */
    @Override
    public void onInitializeAccessibilityEvent(final AccessibilityEvent event) {

        try {
            super.onInitializeAccessibilityEvent(event);

        } catch (NullPointerException e) {
            com.crashlytics.android.Crashlytics.logException(e);
            timber.log.Timber.e("NullPointerException in onInitializeAccessibilityEvent(" + event + ")", e);
        }
    }

    /**
     * Same handling for the three-argument overload; the log message includes all three arguments.
     */
    @Override
    public void onInitializeAccessibilityEvent(final RecyclerView.Recycler recycler,
                  final RecyclerView.State state,
                  final AccessibilityEvent event) {

        try {
            super.onInitializeAccessibilityEvent(recycler, state, event);

        } catch (NullPointerException e) {
            com.crashlytics.android.Crashlytics.logException(e);
            timber.log.Timber.e("NullPointerException in onInitializeAccessibilityEvent(" + recycler + ", " + state + ", " + event + ")", e);
        }
    }
}
