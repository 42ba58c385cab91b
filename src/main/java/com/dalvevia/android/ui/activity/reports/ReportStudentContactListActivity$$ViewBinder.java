/*
 * ViewBinder for ReportStudentContactListActivity. bind finds the active, waiting and former
 * checkboxes and the contacts list by id and stores them in the target's fields. findRequiredView
 * throws when an id is missing. unbind sets the four fields back to null.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class ReportStudentContactListActivity$$ViewBinder<T extends ReportStudentContactListActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_scl_cb_active, "field 'cbActive'");
    // castView casts to the declared type of the target field.
    target.cbActive = finder.castView(view, R.id.report_scl_cb_active, "field 'cbActive'");
    view = finder.findRequiredView(source, R.id.report_scl_cb_waiting, "field 'cbWaiting'");
    target.cbWaiting = finder.castView(view, R.id.report_scl_cb_waiting, "field 'cbWaiting'");
    view = finder.findRequiredView(source, R.id.report_scl_cb_former, "field 'cbFormer'");
    target.cbFormer = finder.castView(view, R.id.report_scl_cb_former, "field 'cbFormer'");
    view = finder.findRequiredView(source, R.id.report_scl_list, "field 'lvContacts'");
    target.lvContacts = finder.castView(view, R.id.report_scl_list, "field 'lvContacts'");
  }

  @Override public void unbind(T target) {
    target.cbActive = null;
    target.cbWaiting = null;
    target.cbFormer = null;
    target.lvContacts = null;
  }
}
