/*
 * Copies each view that the attendance layout provides into the matching field of a
 * BaseAttendanceNoteFragment, and clears those same fields again on unbind. The fragment calls
 * bind through ButterKnife.bind right after inflating its layout in onCreateView, so the bound
 * fields are usable only from then on. Every lookup is required: if the layout lacks an id or the
 * view has an unexpected type, Butter Knife reports an error that quotes the field description
 * string. bind and unbind list the same eighteen fields, and a field added to one must be added to
 * the other.
 */
package com.dalvevia.android.ui.fragment.base;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

// Generated code from Butter Knife. Do not modify!
public class BaseAttendanceNoteFragment$$ViewBinder<T extends BaseAttendanceNoteFragment> implements ViewBinder<T> {
  /**
   * One local view variable is reused for every lookup; each pair of lines finds the view by id in
   * the inflated root, then casts it to the declared type of the target field before storing it.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The third argument is only the description used in the failure message, so it should keep
    // matching the field name.
    view = finder.findRequiredView(source, R.id.payment_category, "field 'payment_category'");
    target.payment_category = finder.castView(view, R.id.payment_category, "field 'payment_category'");
    view = finder.findRequiredView(source, R.id.payees_list, "field 'payeesList'");
    target.payeesList = finder.castView(view, R.id.payees_list, "field 'payeesList'");
    view = finder.findRequiredView(source, R.id.payment_wrapper, "field 'payment_wrapper'");
    target.payment_wrapper = finder.castView(view, R.id.payment_wrapper, "field 'payment_wrapper'");
    view = finder.findRequiredView(source, R.id.paid_during_lesson, "field 'paid_during_lesson'");
    target.paid_during_lesson = finder.castView(view, R.id.paid_during_lesson, "field 'paid_during_lesson'");
    view = finder.findRequiredView(source, R.id.event_title, "field 'event_title'");
    target.event_title = finder.castView(view, R.id.event_title, "field 'event_title'");
    view = finder.findRequiredView(source, R.id.cash_credit_notes, "field 'cash_credit_notes'");
    target.cash_credit_notes = finder.castView(view, R.id.cash_credit_notes, "field 'cash_credit_notes'");
    view = finder.findRequiredView(source, R.id.cash_credit_amount, "field 'cash_credit_amount'");
    target.cash_credit_amount = finder.castView(view, R.id.cash_credit_amount, "field 'cash_credit_amount'");
    view = finder.findRequiredView(source, R.id.cash_credit_date, "field 'cash_credit_date'");
    target.cash_credit_date = finder.castView(view, R.id.cash_credit_date, "field 'cash_credit_date'");
    view = finder.findRequiredView(source, R.id.cash_credit_description, "field 'cash_credit_description'");
    target.cash_credit_description = finder.castView(view, R.id.cash_credit_description, "field 'cash_credit_description'");
    // The wrapper field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.cash_credit_notes_wrapper, "field 'cash_credit_notes_wrapper'");
    target.cash_credit_notes_wrapper = view;
    view = finder.findRequiredView(source, R.id.makeup_notes, "field 'makeup_notes'");
    target.makeup_notes = finder.castView(view, R.id.makeup_notes, "field 'makeup_notes'");
    view = finder.findRequiredView(source, R.id.private_notes, "field 'private_notes'");
    target.private_notes = finder.castView(view, R.id.private_notes, "field 'private_notes'");
    view = finder.findRequiredView(source, R.id.attendance, "field 'attendance'");
    target.attendance = finder.castView(view, R.id.attendance, "field 'attendance'");
    view = finder.findRequiredView(source, R.id.email_notes, "field 'email_notes'");
    target.email_notes = finder.castView(view, R.id.email_notes, "field 'email_notes'");
    view = finder.findRequiredView(source, R.id.issue_make_up_credit, "field 'issue_make_up_credit'");
    target.issue_make_up_credit = finder.castView(view, R.id.issue_make_up_credit, "field 'issue_make_up_credit'");
    view = finder.findRequiredView(source, R.id.issue_cash_credit, "field 'issue_cash_credit'");
    target.issue_cash_credit = finder.castView(view, R.id.issue_cash_credit, "field 'issue_cash_credit'");
    view = finder.findRequiredView(source, R.id.notes, "field 'notes'");
    target.notes = finder.castView(view, R.id.notes, "field 'notes'");
    view = finder.findRequiredView(source, R.id.cost, "field 'cost'");
    target.cost = finder.castView(view, R.id.cost, "field 'cost'");
  }

  /**
   * Nulls every field set in bind, so the fragment holds no view references after unbinding; any
   * code that touches these fields afterwards sees null.
   */
  @Override public void unbind(T target) {
    target.payment_category = null;
    target.payeesList = null;
    target.payment_wrapper = null;
    target.paid_during_lesson = null;
    target.event_title = null;
    target.cash_credit_notes = null;
    target.cash_credit_amount = null;
    target.cash_credit_date = null;
    target.cash_credit_description = null;
    target.cash_credit_notes_wrapper = null;
    target.makeup_notes = null;
    target.private_notes = null;
    target.attendance = null;
    target.email_notes = null;
    target.issue_make_up_credit = null;
    target.issue_cash_credit = null;
    target.notes = null;
    target.cost = null;
  }
}
