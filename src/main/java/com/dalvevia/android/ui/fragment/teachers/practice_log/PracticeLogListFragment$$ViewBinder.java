/*
 * Binds the student name label and the bar container to the list fragment's fields by view id,
 * after the base practice log list binder has bound its own views.
 */
package com.dalvevia.android.ui.fragment.teachers.practice_log;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.dalvevia.android.R;

public class PracticeLogListFragment$$ViewBinder<T extends com.dalvevia.android.ui.fragment.teachers.practice_log.PracticeLogListFragment> extends com.dalvevia.android.ui.fragment.base.BasePracticeLogListFragment$$ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks this id, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.student_name, "field 'student_name'");
    target.student_name = finder.castView(view, R.id.student_name, "field 'student_name'");
    view = finder.findRequiredView(source, R.id.barsHolder, "field 'barsHolder'");
    target.barsHolder = finder.castView(view, R.id.barsHolder, "field 'barsHolder'");
  }

  /**
   * Clears these fields after the base binder, so no references to the old views remain.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
    target.student_name = null;
    target.barsHolder = null;
  }
}
