/*
 * Binds the earnings report form's views into a ReportEarningsActivity: two date buttons, the
 * period and format spinners, and the families button, whose clicks are routed to onFamiliseClick
 * through a debouncing listener. unbind nulls all five fields so the activity no longer holds the
 * views. Each lookup fails with a message naming the field if its id is absent from the layout.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvevia.android.R;

public class ReportEarningsActivity$$ViewBinder<T extends com.dalvevia.android.ui.activity.reports.ReportEarningsActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_e_db_date_from, "field 'dbDateFrom'");
    target.dbDateFrom = finder.castView(view, R.id.report_e_db_date_from, "field 'dbDateFrom'");
    view = finder.findRequiredView(source, R.id.report_e_db_date_to, "field 'dbDateto'");
    target.dbDateto = finder.castView(view, R.id.report_e_db_date_to, "field 'dbDateto'");
    view = finder.findRequiredView(source, R.id.report_e_sp_period, "field 'spPeriod'");
    target.spPeriod = finder.castView(view, R.id.report_e_sp_period, "field 'spPeriod'");
    view = finder.findRequiredView(source, R.id.report_e_sp_format, "field 'spFormat'");
    target.spFormat = finder.castView(view, R.id.report_e_sp_format, "field 'spFormat'");
    view = finder.findRequiredView(source, R.id.report_e_bt_families, "field 'btnFamilies' and method 'onFamiliseClick'");
    target.btnFamilies = finder.castView(view, R.id.report_e_bt_families, "field 'btnFamilies'");
    // The listener ignores extra clicks in quick succession, so a double tap opens one student
    // picker rather than two.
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
    target.btnFamilies = null;
  }
}
