/*
 * Copies the practice log list and the empty-list message view from the inflated layout into the
 * fragment's fields, and unbind sets both back to null. The list is cast to its RecyclerView
 * field, while the message is kept as a plain View.
 */
package com.dalvevia.android.ui.fragment.base;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

// Generated code from Butter Knife. Do not modify!
public class BasePracticeLogListFragment$$ViewBinder<T extends BasePracticeLogListFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.list, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.nopracticelogs, "field 'messageNoPracticeLogs'");
    target.messageNoPracticeLogs = view;
  }

  @Override public void unbind(T target) {
    target.recyclerView = null;
    target.messageNoPracticeLogs = null;
  }
}
