/*
 * Binds the lending fragment's list and empty-message views from the layout into its fields, and
 * clears both on unbind.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class LendingFragment$$ViewBinder<T extends LendingFragment> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent, using the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.list, "field 'rvLendingItems'");
    target.rvLendingItems = finder.castView(view, R.id.list, "field 'rvLendingItems'");
    view = finder.findRequiredView(source, R.id.noitems, "field 'tvNoitems'");
    target.tvNoitems = finder.castView(view, R.id.noitems, "field 'tvNoitems'");
  }

  @Override public void unbind(T target) {
    target.rvLendingItems = null;
    target.tvNoitems = null;
  }
}
