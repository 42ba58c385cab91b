/*
 * Sends a click on the bound view to the lessons-taught activity's onFamiliseClick, using Butter
 * Knife's debouncing click listener, so an action isn't run twice for one tap.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LessonsTaughtFamiliseClickListener extends DebouncingOnClickListener {
    final ReportLessonsTaughtActivity$$ViewBinder binder;
    final ReportLessonsTaughtActivity activity;

    LessonsTaughtFamiliseClickListener(ReportLessonsTaughtActivity$$ViewBinder binder, ReportLessonsTaughtActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onFamiliseClick();
    }
}
