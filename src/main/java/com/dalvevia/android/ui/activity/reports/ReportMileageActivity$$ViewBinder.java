/*
 * ViewBinder for ReportMileageActivity. bind looks up the two date buttons and two spinners in
 * source by id and stores each in the matching target field. unbind sets those fields back to
 * null.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class ReportMileageActivity$$ViewBinder<T extends ReportMileageActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.report_m_db_date_from, "field 'dbDateFrom'");
    // castView casts the found view to the type of the field it is assigned to.
    target.dbDateFrom = finder.castView(view, R.id.report_m_db_date_from, "field 'dbDateFrom'");
    view = finder.findRequiredView(source, R.id.report_m_db_date_to, "field 'dbDateto'");
    target.dbDateto = finder.castView(view, R.id.report_m_db_date_to, "field 'dbDateto'");
    view = finder.findRequiredView(source, R.id.report_m_sp_period, "field 'spPeriod'");
    target.spPeriod = finder.castView(view, R.id.report_m_sp_period, "field 'spPeriod'");
    view = finder.findRequiredView(source, R.id.report_m_sp_format, "field 'spFormat'");
    target.spFormat = finder.castView(view, R.id.report_m_sp_format, "field 'spFormat'");
  }

  /**
   * Clears the references so the activity no longer holds its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.dbDateFrom = null;
    target.dbDateto = null;
    target.spPeriod = null;
    target.spFormat = null;
  }
}
