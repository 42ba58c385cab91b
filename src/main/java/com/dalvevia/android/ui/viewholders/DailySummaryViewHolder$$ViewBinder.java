/*
 * Binds a DailySummaryViewHolder's fields to views in its item layout and clears them again. bind
 * looks up each id in the source with findRequiredView, which fails with an error naming the field
 * when the id is absent. castView then casts each view to the field's declared type, TextView or
 * Button; verticalBar is kept as a plain View with no cast. unbind sets every bound field back to
 * null, so the holder no longer references the views.
 */
package com.dalvevia.android.ui.viewholders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class DailySummaryViewHolder$$ViewBinder<T extends com.dalvevia.android.ui.viewholders.DailySummaryViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.event_name, "field 'event_name'");
    target.event_name = finder.castView(view, R.id.event_name, "field 'event_name'");
    view = finder.findRequiredView(source, R.id.event_time, "field 'event_time'");
    target.event_time = finder.castView(view, R.id.event_time, "field 'event_time'");
    view = finder.findRequiredView(source, R.id.event_location, "field 'event_location'");
    target.event_location = finder.castView(view, R.id.event_location, "field 'event_location'");
    view = finder.findRequiredView(source, R.id.event_notes, "field 'event_notes'");
    target.event_notes = finder.castView(view, R.id.event_notes, "field 'event_notes'");
    view = finder.findRequiredView(source, R.id.phone_home, "field 'phone_home'");
    target.phone_home = finder.castView(view, R.id.phone_home, "field 'phone_home'");
    view = finder.findRequiredView(source, R.id.phone_mobile, "field 'phone_mobile'");
    target.phone_mobile = finder.castView(view, R.id.phone_mobile, "field 'phone_mobile'");
    view = finder.findRequiredView(source, R.id.amount_owed, "field 'amount_owed'");
    target.amount_owed = finder.castView(view, R.id.amount_owed, "field 'amount_owed'");
    view = finder.findRequiredView(source, R.id.daily_summary_vertical_bar, "field 'verticalBar'");
    target.verticalBar = view;
  }

  /**
   * Clears the same eight fields that bind sets; a field added to bind must also be cleared here.
   */
  @Override public void unbind(T target) {
    target.event_name = null;
    target.event_time = null;
    target.event_location = null;
    target.event_notes = null;
    target.phone_home = null;
    target.phone_mobile = null;
    target.amount_owed = null;
    target.verticalBar = null;
  }
}
