/*
 * Copies the fragment's layout widgets into its fields and clears them again. bind looks up each
 * id in the source through the Finder, which throws if the id is absent. It then casts the found
 * view to the field's declared type and assigns it, and unbind sets the same fields back to null.
 * The fragment calls ButterKnife.bind with its inflated layout in onCreateView, so the fields are
 * usable only after that call. The fields set here have to match the @Bind annotations on the
 * fragment.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

/**
 * T is bounded by EventNewFragment so every assignment below can reach the fragment's
 * package-private fields, which works because both classes share one package.
 */
public class EventNewFragment$$ViewBinder<T extends com.dalvevia.android.ui.fragment.teachers.events.EventNewFragment> implements ViewBinder<T> {
  /**
   * source is what the ids are looked up in; for the fragment it is the view produced by inflating
   * its layout, and the Finder decides how the lookup is done on it.
   */
  @Override
  public void bind(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null, so a layout without one of these ids
    // fails at bind time; the quoted text names the field in that error.
    view = finder.findRequiredView(source, R.id.event_end_date, "field 'event_end_date'");
    // castView turns the View into the field's type, so if the layout puts a different widget
    // class under this id, the failure happens here, also reported with the field name.
    target.event_end_date = finder.castView(view, R.id.event_end_date, "field 'event_end_date'");
    view = finder.findRequiredView(source, R.id.time_unit, "field 'time_unit'");
    target.time_unit = finder.castView(view, R.id.time_unit, "field 'time_unit'");
    view = finder.findRequiredView(source, R.id.event_frequency, "field 'event_frequency'");
    target.event_frequency = finder.castView(view, R.id.event_frequency, "field 'event_frequency'");
    // The id and the field name differ here (weekdays into workdaysWrapper), as they do for
    // event_edit_date, participants and booking; renaming either side means changing both this
    // line and the matching @Bind.
    view = finder.findRequiredView(source, R.id.weekdays, "field 'workdaysWrapper'");
    target.workdaysWrapper = finder.castView(view, R.id.weekdays, "field 'workdaysWrapper'");
    view = finder.findRequiredView(source, R.id.month_repeat_by, "field 'month_repeat_by'");
    target.month_repeat_by = finder.castView(view, R.id.month_repeat_by, "field 'month_repeat_by'");
    view = finder.findRequiredView(source, R.id.repeat_dow, "field 'repeat_dow'");
    target.repeat_dow = finder.castView(view, R.id.repeat_dow, "field 'repeat_dow'");
    view = finder.findRequiredView(source, R.id.repeat_dom, "field 'repeat_dom'");
    target.repeat_dom = finder.castView(view, R.id.repeat_dom, "field 'repeat_dom'");
    view = finder.findRequiredView(source, R.id.event_repeat, "field 'event_repeat'");
    target.event_repeat = finder.castView(view, R.id.event_repeat, "field 'event_repeat'");
    view = finder.findRequiredView(source, R.id.description, "field 'description'");
    target.description = finder.castView(view, R.id.description, "field 'description'");
    view = finder.findRequiredView(source, R.id.event_name, "field 'event_name'");
    target.event_name = finder.castView(view, R.id.event_name, "field 'event_name'");
    view = finder.findRequiredView(source, R.id.event_category, "field 'event_category'");
    target.event_category = finder.castView(view, R.id.event_category, "field 'event_category'");
    view = finder.findRequiredView(source, R.id.event_location, "field 'event_location'");
    target.event_location = finder.castView(view, R.id.event_location, "field 'event_location'");
    view = finder.findRequiredView(source, R.id.event_edit_date, "field 'event_date'");
    target.event_date = finder.castView(view, R.id.event_edit_date, "field 'event_date'");
    view = finder.findRequiredView(source, R.id.event_time, "field 'event_time'");
    target.event_time = finder.castView(view, R.id.event_time, "field 'event_time'");
    view = finder.findRequiredView(source, R.id.event_time_wrapper, "field 'event_time_wrapper'");
    // Wrapper fields are typed as plain View, so the found view is assigned without castView.
    target.event_time_wrapper = view;
    view = finder.findRequiredView(source, R.id.event_cost, "field 'event_cost'");
    target.event_cost = finder.castView(view, R.id.event_cost, "field 'event_cost'");
    view = finder.findRequiredView(source, R.id.event_students, "field 'event_students'");
    target.event_students = finder.castView(view, R.id.event_students, "field 'event_students'");
    view = finder.findRequiredView(source, R.id.all_day_event, "field 'all_day_event'");
    target.all_day_event = finder.castView(view, R.id.all_day_event, "field 'all_day_event'");
    view = finder.findRequiredView(source, R.id.event_duration_hours, "field 'event_duration_hours'");
    target.event_duration_hours = finder.castView(view, R.id.event_duration_hours, "field 'event_duration_hours'");
    view = finder.findRequiredView(source, R.id.event_duration_minutes, "field 'event_duration_minutes'");
    target.event_duration_minutes = finder.castView(view, R.id.event_duration_minutes, "field 'event_duration_minutes'");
    view = finder.findRequiredView(source, R.id.recurring_event, "field 'recurring_event'");
    target.recurring_event = finder.castView(view, R.id.recurring_event, "field 'recurring_event'");
    view = finder.findRequiredView(source, R.id.recurrence_data_wrapper, "field 'recurrence_data_wrapper'");
    target.recurrence_data_wrapper = view;
    view = finder.findRequiredView(source, R.id.choose_or_all, "field 'choose_or_all'");
    target.choose_or_all = finder.castView(view, R.id.choose_or_all, "field 'choose_or_all'");
    view = finder.findRequiredView(source, R.id.participants, "field 'choose_students'");
    target.choose_students = finder.castView(view, R.id.participants, "field 'choose_students'");
    // R.id.booking ends up in for_all_students; the fragment tells the two booking choices apart
    // by comparing the checked id with R.id.participants.
    view = finder.findRequiredView(source, R.id.booking, "field 'for_all_students'");
    target.for_all_students = finder.castView(view, R.id.booking, "field 'for_all_students'");
    view = finder.findRequiredView(source, R.id.students_wrapper, "field 'students_wrapper'");
    target.students_wrapper = view;
    view = finder.findRequiredView(source, R.id.max_participants_wrapper, "field 'max_participants_wrapper'");
    target.max_participants_wrapper = view;
    view = finder.findRequiredView(source, R.id.online_booking, "field 'online_booking'");
    target.online_booking = finder.castView(view, R.id.online_booking, "field 'online_booking'");
    view = finder.findRequiredView(source, R.id.max_participants, "field 'max_participants'");
    target.max_participants = finder.castView(view, R.id.max_participants, "field 'max_participants'");
  }

  /**
   * Releases every reference taken in bind so the fragment does not keep widgets of a discarded
   * layout; a field added to bind has to be nulled here as well.
   */
  @Override
  public void unbind(T target) {
    target.event_end_date = null;
    target.time_unit = null;
    target.event_frequency = null;
    target.workdaysWrapper = null;
    target.month_repeat_by = null;
    target.repeat_dow = null;
    target.repeat_dom = null;
    target.event_repeat = null;
    target.description = null;
    target.event_name = null;
    target.event_category = null;
    target.event_location = null;
    target.event_date = null;
    target.event_time = null;
    target.event_time_wrapper = null;
    target.event_cost = null;
    target.event_students = null;
    target.all_day_event = null;
    target.event_duration_hours = null;
    target.event_duration_minutes = null;
    target.recurring_event = null;
    target.recurrence_data_wrapper = null;
    target.choose_or_all = null;
    target.choose_students = null;
    target.for_all_students = null;
    target.students_wrapper = null;
    target.max_participants_wrapper = null;
    target.online_booking = null;
    target.max_participants = null;
  }
}
