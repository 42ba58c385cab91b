/*
 * Wires a ContactsAdapter row to its views: finds the print button and fields text view in the
 * given source, stores them in the adapter's fields and routes print clicks to onPrintclick with
 * the clicked view; unbind clears both references.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dalvevia.android.R;

public class ContactsAdapter$$ViewBinder<T extends com.dalvevia.android.ui.activity.reports.ContactsAdapter> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field and method if the row layout
    // lacks this id.
    view = finder.findRequiredView(source, R.id.report_contact_btn_print, "field 'btnPrint' and method 'onPrintclick'");
    target.btnPrint = finder.castView(view, R.id.report_contact_btn_print, "field 'btnPrint'");
    // DebouncingOnClickListener ignores repeat clicks in quick succession, so a double tap
    // triggers onPrintclick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onPrintclick(
            p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.report_contact_fields, "field 'tvFields'");
    target.tvFields = finder.castView(view, R.id.report_contact_fields, "field 'tvFields'");
  }

  @Override public void unbind(T target) {
    target.btnPrint = null;
    target.tvFields = null;
  }
}
