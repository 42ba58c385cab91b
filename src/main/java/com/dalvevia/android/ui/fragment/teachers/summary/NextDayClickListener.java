/*
 * Debounced click handler for the next day button, where the base class drops quick repeat clicks;
 * each accepted click calls onNextDay, which moves one day forward and reloads.
 */
package com.dalvevia.android.ui.fragment.teachers.summary;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class NextDayClickListener extends DebouncingOnClickListener {
    final DailySummaryFragment$$ViewBinder binder;
    final DailySummaryFragment fragment;

    NextDayClickListener(final DailySummaryFragment$$ViewBinder binder, final DailySummaryFragment dailySummaryFragment) {
        this.binder = binder;
        this.fragment = dailySummaryFragment;
    }

    @Override
    public void doClick(final View view) {
        this.fragment.onNextDay();
    }
}
