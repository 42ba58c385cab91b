/*
 * Sends a click on the bound view to the account summary activity's onStatementsForClick, using
 * Butter Knife's debouncing click listener, so an action isn't run twice for one tap.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class StatementsClickListener extends DebouncingOnClickListener {
    final ReportStudentAccountSummaryActivity$$ViewBinder binder;
    final ReportStudentAccountSummaryActivity activity;

    StatementsClickListener(ReportStudentAccountSummaryActivity$$ViewBinder binder, ReportStudentAccountSummaryActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onStatementsForClick();
    }
}
