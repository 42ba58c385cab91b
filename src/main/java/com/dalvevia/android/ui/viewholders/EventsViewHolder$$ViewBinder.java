/*
 * Fills an EventsViewHolder's title, address and date text views and its vertical bar from ids in
 * the item layout, failing if any id is missing, and nulls all four on unbind.
 */
package com.dalvevia.android.ui.viewholders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class EventsViewHolder$$ViewBinder<T extends com.dalvevia.android.ui.viewholders.EventsViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The string names the field in the error raised when the view is missing; these ids differ
    // from the field names.
    view = finder.findRequiredView(source, R.id.event_title, "field 'title'");
    target.title = finder.castView(view, R.id.event_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.event_address, "field 'address'");
    target.address = finder.castView(view, R.id.event_address, "field 'address'");
    view = finder.findRequiredView(source, R.id.event_date, "field 'date'");
    target.date = finder.castView(view, R.id.event_date, "field 'date'");
    view = finder.findRequiredView(source, R.id.event_vertical_bar, "field 'verticalBar'");
    target.verticalBar = view;
  }

  @Override public void unbind(T target) {
    target.title = null;
    target.address = null;
    target.date = null;
    target.verticalBar = null;
  }
}
