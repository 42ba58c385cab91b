/*
 * Connects the views of a LentItemNewFragment's layout to its fields. bind looks up each view by
 * id in the given source and casts it to the field's type. unbind clears the same fields so the
 * fragment no longer references those views.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class LentItemNewFragment$$ViewBinder<T extends com.dalvevia.android.ui.fragment.teachers.lending.LentItemNewFragment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; if the id is absent from the layout, ButterKnife reports an error
    // that names the field given in the quoted text.
    view = finder.findRequiredView(source, R.id.lent_item_student, "field 'etStudent'");
    target.etStudent = finder.castView(view, R.id.lent_item_student, "field 'etStudent'");
    view = finder.findRequiredView(source, R.id.lent_item_select_or_create, "field 'rgSelectOrCreate'");
    target.rgSelectOrCreate = finder.castView(view, R.id.lent_item_select_or_create, "field 'rgSelectOrCreate'");
    view = finder.findRequiredView(source, R.id.lent_item_select, "field 'rbSelect'");
    target.rbSelect = finder.castView(view, R.id.lent_item_select, "field 'rbSelect'");
    view = finder.findRequiredView(source, R.id.lent_item_create_new, "field 'rbCreateNew'");
    target.rbCreateNew = finder.castView(view, R.id.lent_item_create_new, "field 'rbCreateNew'");
    view = finder.findRequiredView(source, R.id.lent_item_has_been_returned, "field 'cbHasBeenReturned'");
    target.cbHasBeenReturned = finder.castView(view, R.id.lent_item_has_been_returned, "field 'cbHasBeenReturned'");
    // The two wrapper fields are plain View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.lent_item_create_wrapper, "field 'vCreateLibraryItemWrapper'");
    target.vCreateLibraryItemWrapper = view;
    view = finder.findRequiredView(source, R.id.lent_item_select_wrapper, "field 'vSelectLibraryItemWrapper'");
    target.vSelectLibraryItemWrapper = view;
    // castView checks the found view against the field's AutoCompleteTextView type and reports an
    // error naming the field if it does not match.
    view = finder.findRequiredView(source, R.id.lent_item_library_item, "field 'acLibraryItem'");
    target.acLibraryItem = finder.castView(view, R.id.lent_item_library_item, "field 'acLibraryItem'");
    view = finder.findRequiredView(source, R.id.lent_item_description, "field 'etDescription'");
    target.etDescription = finder.castView(view, R.id.lent_item_description, "field 'etDescription'");
    // Lookups run in this order, so the first missing id decides which field the error names.
    view = finder.findRequiredView(source, R.id.lent_item_due_date, "field 'etDueDate'");
    target.etDueDate = finder.castView(view, R.id.lent_item_due_date, "field 'etDueDate'");
    view = finder.findRequiredView(source, R.id.lent_item_lent_out_date, "field 'etLentOutDate'");
    target.etLentOutDate = finder.castView(view, R.id.lent_item_lent_out_date, "field 'etLentOutDate'");
  }

  /**
   * Clears every field that bind set, eleven in all, and touches no other state.
   */
  @Override public void unbind(T target) {
    target.etStudent = null;
    target.rgSelectOrCreate = null;
    target.rbSelect = null;
    target.rbCreateNew = null;
    target.cbHasBeenReturned = null;
    target.vCreateLibraryItemWrapper = null;
    target.vSelectLibraryItemWrapper = null;
    target.acLibraryItem = null;
    target.etDescription = null;
    target.etDueDate = null;
    target.etLentOutDate = null;
  }
}
