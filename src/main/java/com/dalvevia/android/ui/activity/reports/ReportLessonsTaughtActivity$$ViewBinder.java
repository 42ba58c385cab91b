/*
 * Binds the lessons-taught report form into a ReportLessonsTaughtActivity: two date buttons, the
 * period, format and status spinners, and the families button, whose clicks go to onFamiliseClick
 * through a debouncing listener. unbind nulls all six fields. Any id missing from the layout makes
 * findRequiredView fail with a message naming the field.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvevia.android.R;

public class ReportLessonsTaughtActivity$$ViewBinder<T extends com.dalvevia.android.ui.activity.reports.ReportLessonsTaughtActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_lt_db_date_from, "field 'dbDateFrom'");
    target.dbDateFrom = finder.castView(view, R.id.report_lt_db_date_from, "field 'dbDateFrom'");
    view = finder.findRequiredView(source, R.id.report_lt_db_date_to, "field 'dbDateto'");
    target.dbDateto = finder.castView(view, R.id.report_lt_db_date_to, "field 'dbDateto'");
    view = finder.findRequiredView(source, R.id.report_lt_sp_period, "field 'spPeriod'");
    target.spPeriod = finder.castView(view, R.id.report_lt_sp_period, "field 'spPeriod'");
    view = finder.findRequiredView(source, R.id.report_lt_sp_format, "field 'spFormat'");
    target.spFormat = finder.castView(view, R.id.report_lt_sp_format, "field 'spFormat'");
    view = finder.findRequiredView(source, R.id.report_lt_sp_status, "field 'spStatus'");
    target.spStatus = finder.castView(view, R.id.report_lt_sp_status, "field 'spStatus'");
    // Only this view gets a click listener; the others are just looked up and stored.
    view = finder.findRequiredView(source, R.id.report_lt_bt_families, "field 'btnFamilies' and method 'onFamiliseClick'");
    target.btnFamilies = finder.castView(view, R.id.report_lt_bt_families, "field 'btnFamilies'");
    // Repeat clicks in quick succession are ignored, so a double tap opens one picker dialog.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onFamiliseClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.dbDateFrom = null;
    target.dbDateto = null;
    target.spPeriod = null;
    target.spFormat = null;
    target.spStatus = null;
    target.btnFamilies = null;
  }
}
