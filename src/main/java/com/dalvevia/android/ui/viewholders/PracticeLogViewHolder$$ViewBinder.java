/*
 * Binds a PracticeLogViewHolder's date, duration and notes text views from the item layout,
 * failing with an error that names the field when an id is absent, and nulls all three on unbind.
 */
package com.dalvevia.android.ui.viewholders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class PracticeLogViewHolder$$ViewBinder<T extends com.dalvevia.android.ui.viewholders.PracticeLogViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView finds the view by id in source, and castView casts it to the field's
    // TextView type.
    view = finder.findRequiredView(source, R.id.practice_date, "field 'practice_date'");
    target.practice_date = finder.castView(view, R.id.practice_date, "field 'practice_date'");
    view = finder.findRequiredView(source, R.id.practice_duration, "field 'practice_duration'");
    target.practice_duration = finder.castView(view, R.id.practice_duration, "field 'practice_duration'");
    view = finder.findRequiredView(source, R.id.practice_notes, "field 'practice_notes'");
    target.practice_notes = finder.castView(view, R.id.practice_notes, "field 'practice_notes'");
  }

  @Override public void unbind(T target) {
    target.practice_date = null;
    target.practice_duration = null;
    target.practice_notes = null;
  }
}
