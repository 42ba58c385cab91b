/*
 * Sends a click on the bound view to the earnings activity's onFamiliseClick, using Butter Knife's
 * debouncing click listener.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class EarningsFamiliseClickListener extends DebouncingOnClickListener {
    final ReportEarningsActivity$$ViewBinder binder;
    final ReportEarningsActivity activity;

    EarningsFamiliseClickListener(ReportEarningsActivity$$ViewBinder binder, ReportEarningsActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onFamiliseClick();
    }
}
