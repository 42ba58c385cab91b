/*
 * ViewBinder for ReportOwingActivity. bind finds the total text view and the indexable list by id
 * and assigns them to the target, throwing if either is missing. unbind clears both fields.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class ReportOwingActivity$$ViewBinder<T extends ReportOwingActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_owe_total, "field 'tvOwetotal'");
    // castView casts to the field's declared type.
    target.tvOwetotal = finder.castView(view, R.id.report_owe_total, "field 'tvOwetotal'");
    view = finder.findRequiredView(source, R.id.report_owe_list, "field 'ilvList'");
    target.ilvList = finder.castView(view, R.id.report_owe_list, "field 'ilvList'");
  }

  @Override public void unbind(T target) {
    target.tvOwetotal = null;
    target.ilvList = null;
  }
}
