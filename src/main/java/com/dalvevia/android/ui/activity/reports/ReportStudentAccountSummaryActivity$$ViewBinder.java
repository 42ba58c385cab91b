/*
 * ViewBinder for ReportStudentAccountSummaryActivity. bind assigns the date button, the statements
 * button and the send-mail checkbox to the target by id, and attaches a StatementsClickListener to
 * the statements button. unbind clears the three fields.
 */
package com.dalvevia.android.ui.activity.reports;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class ReportStudentAccountSummaryActivity$$ViewBinder<T extends ReportStudentAccountSummaryActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.report_sac_db_date_from, "field 'dbDateFrom'");
    target.dbDateFrom = finder.castView(view, R.id.report_sac_db_date_from, "field 'dbDateFrom'");
    // The error text names both the field and onStatementsForClick, because this view also gets a
    // click handler.
    view = finder.findRequiredView(source, R.id.report_sac_b_statements_for, "field 'btnStatementsFor' and method 'onStatementsForClick'");
    target.btnStatementsFor = finder.castView(view, R.id.report_sac_b_statements_for, "field 'btnStatementsFor'");
    // The listener receives this binder and the target, so it can reach the activity when the
    // button is clicked.
    view.setOnClickListener(new StatementsClickListener(this, target));
    view = finder.findRequiredView(source, R.id.report_sac_cb_send_mail, "field 'cbSendMail'");
    target.cbSendMail = finder.castView(view, R.id.report_sac_cb_send_mail, "field 'cbSendMail'");
  }

  @Override public void unbind(T target) {
    target.dbDateFrom = null;
    target.btnStatementsFor = null;
    target.cbSendMail = null;
  }
}
