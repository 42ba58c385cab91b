/*
 * Attaches the report screen's views to the matching public fields of ReportsFragment by view id,
 * and detaches them again. Each lookup uses findRequiredView, so a layout missing any of these ids
 * makes bind throw instead of leaving a field null. Unlike the practice log binder, it has no base
 * binder to call first.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class ReportsFragment$$ViewBinder<T extends com.dalvevia.android.ui.fragment.teachers.reports.ReportsFragment> implements ViewBinder<T> {
  /**
   * Runs from ButterKnife.bind in ReportsFragment.onViewCreated, so every field used there is set
   * before that method goes on.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {

    View view;
    // The month title and the two navigation buttons whose labels showMonth sets.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.buttonPrev, "field 'buttonPrev'");
    target.buttonPrev = finder.castView(view, R.id.buttonPrev, "field 'buttonPrev'");
    view = finder.findRequiredView(source, R.id.buttonNext, "field 'buttonNext'");
    target.buttonNext = finder.castView(view, R.id.buttonNext, "field 'buttonNext'");
    // Money totals: income, expenses and net.
    view = finder.findRequiredView(source, R.id.income, "field 'income'");
    target.income = finder.castView(view, R.id.income, "field 'income'");
    view = finder.findRequiredView(source, R.id.expenses, "field 'expenses'");
    target.expenses = finder.castView(view, R.id.expenses, "field 'expenses'");
    view = finder.findRequiredView(source, R.id.net, "field 'net'");
    target.net = finder.castView(view, R.id.net, "field 'net'");
    // Lesson counts: scheduled, missed, cancelled and attended.
    view = finder.findRequiredView(source, R.id.scheduled, "field 'scheduled'");
    target.scheduled = finder.castView(view, R.id.scheduled, "field 'scheduled'");
    view = finder.findRequiredView(source, R.id.missed, "field 'missed'");
    target.missed = finder.castView(view, R.id.missed, "field 'missed'");
    view = finder.findRequiredView(source, R.id.cancelled, "field 'cancelled'");
    target.cancelled = finder.castView(view, R.id.cancelled, "field 'cancelled'");
    view = finder.findRequiredView(source, R.id.attended, "field 'attended'");
    target.attended = finder.castView(view, R.id.attended, "field 'attended'");
    // The container that gets one button per birthday, and its heading, which shows the count or a
    // no-birthdays message.
    view = finder.findRequiredView(source, R.id.birthday_list, "field 'birthday_list'");
    target.birthday_list = finder.castView(view, R.id.birthday_list, "field 'birthday_list'");
    view = finder.findRequiredView(source, R.id.birthdays_heading, "field 'birthdays_heading'");
    target.birthdays_heading = finder.castView(view, R.id.birthdays_heading, "field 'birthdays_heading'");
    // The progres_bar_1 and progres_bar_2 ids feed the fields line1 and line2, which show net as a
    // share of income and attended as a share of scheduled lessons.
    view = finder.findRequiredView(source, R.id.progres_bar_1, "field 'line1'");
    target.line1 = finder.castView(view, R.id.progres_bar_1, "field 'line1'");
    view = finder.findRequiredView(source, R.id.progres_bar_2, "field 'line2'");
    target.line2 = finder.castView(view, R.id.progres_bar_2, "field 'line2'");
    // Three containers that receive one button per financial, student and lesson report type.
    view = finder.findRequiredView(source, R.id.reports_financial_list, "field 'financialReportButtons'");
    target.financialReportButtons = finder.castView(view, R.id.reports_financial_list, "field 'financialReportButtons'");
    view = finder.findRequiredView(source, R.id.reports_student_list, "field 'studentReportButtons'");
    target.studentReportButtons = finder.castView(view, R.id.reports_student_list, "field 'studentReportButtons'");
    view = finder.findRequiredView(source, R.id.reports_calendar_list, "field 'calendarReportButtons'");
    target.calendarReportButtons = finder.castView(view, R.id.reports_calendar_list, "field 'calendarReportButtons'");
  }

  /**
   * Nulls every bound field so the fragment holds no references to views from a discarded layout;
   * the fields must not be used again until the next bind.
   */
  @Override public void unbind(T target) {
    target.title = null;
    target.buttonPrev = null;
    target.buttonNext = null;
    target.income = null;
    target.expenses = null;
    target.net = null;
    target.scheduled = null;
    target.missed = null;
    target.cancelled = null;
    target.attended = null;
    target.birthday_list = null;
    target.birthdays_heading = null;
    target.line1 = null;
    target.line2 = null;
    target.financialReportButtons = null;
    target.studentReportButtons = null;
    target.calendarReportButtons = null;
  }
}
