/*
 * Finds the date button and email-me checkbox of a ReportDailySummaryActivity in its layout and
 * assigns them to its fields; unbind sets both back to null. A missing id makes findRequiredView
 * fail with a message naming the field.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class ReportDailySummaryActivity$$ViewBinder<T extends com.dalvevia.android.ui.activity.reports.ReportDailySummaryActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_ds_db_date, "field 'dbDate'");
    target.dbDate = finder.castView(view, R.id.report_ds_db_date, "field 'dbDate'");
    view = finder.findRequiredView(source, R.id.report_ds_cb_emailme, "field 'cbEmailMe'");
    target.cbEmailMe = finder.castView(view, R.id.report_ds_cb_emailme, "field 'cbEmailMe'");
  }

  @Override public void unbind(T target) {
    target.dbDate = null;
    target.cbEmailMe = null;
  }
}
