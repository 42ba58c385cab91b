package com.dalvevia.android.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.ep;
import android.support.v7.widget.ev;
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

    /**
     * A NullPointerException from the superclass call is reported and logged instead of
     * propagating; other exceptions still propagate.
     */
    @Override
    public void a(final AccessibilityEvent event) {

        try {
            super.a(event);

        } catch (NullPointerException e) {
            com.a.a.a_2.a(e);
            timber.log.Timber.e("NullPointerException in onInitializeAccessibilityEvent(" + event + ")", e);
        }
    }

    /**
     * Same handling for the three-argument overload; the log message includes all three arguments.
     */
    @Override
    public void a(final ep recycler,
                  final ev state,
                  final AccessibilityEvent event) {

        try {
            super.a(recycler, state, event);

        } catch (NullPointerException e) {
            com.a.a.a_2.a(e);
            timber.log.Timber.e("NullPointerException in onInitializeAccessibilityEvent(" + recycler + ", " + state + ", " + event + ")", e);
        }
    }
}
