/*
 * Binds a LentItemViewHolder's item name, due and student name text views by id, failing with an
 * error that names the field when an id is missing, and sets all three back to null on unbind.
 */
package com.dalvevia.android.ui.viewholders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class LentItemViewHolder$$ViewBinder<T extends com.dalvevia.android.ui.viewholders.LentItemViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.item_name, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.due, "field 'tvDue'");
    target.tvDue = finder.castView(view, R.id.due, "field 'tvDue'");
    view = finder.findRequiredView(source, R.id.student_name, "field 'tvStudentName'");
    target.tvStudentName = finder.castView(view, R.id.student_name, "field 'tvStudentName'");
  }

  /**
   * Nulling the fields drops the holder's references to the row views.
   */
  @Override public void unbind(T target) {
    target.tvItemName = null;
    target.tvDue = null;
    target.tvStudentName = null;
  }
}
