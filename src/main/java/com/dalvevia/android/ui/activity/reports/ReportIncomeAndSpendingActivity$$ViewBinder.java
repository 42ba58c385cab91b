/*
 * Finds the from and to date buttons of a ReportIncomeAndSpendingActivity in its layout and stores
 * them in its fields; unbind nulls both. If either id is missing, findRequiredView fails with a
 * message naming the field, so the layout must contain both.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class ReportIncomeAndSpendingActivity$$ViewBinder<T extends com.dalvevia.android.ui.activity.reports.ReportIncomeAndSpendingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_is_db_date_from, "field 'dbDateFrom'");
    target.dbDateFrom = finder.castView(view, R.id.report_is_db_date_from, "field 'dbDateFrom'");
    view = finder.findRequiredView(source, R.id.report_is_db_date_to, "field 'dbDateto'");
    target.dbDateto = finder.castView(view, R.id.report_is_db_date_to, "field 'dbDateto'");
  }

  @Override public void unbind(T target) {
    target.dbDateFrom = null;
    target.dbDateto = null;
  }
}
