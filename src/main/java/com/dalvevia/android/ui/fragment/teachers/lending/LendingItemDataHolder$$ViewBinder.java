/*
 * Looks up the seven lending-item form views by id in the source and assigns them to the holder's
 * fields, and sets them all back to null on unbind. Each lookup uses findRequiredView, so a layout
 * lacking any id fails at bind time with an error naming the field. castView then converts the
 * view to the field's declared type.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class LendingItemDataHolder$$ViewBinder<T extends LendingItemDataHolder> implements ViewBinder<T> {

  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lend_item_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.lend_item_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.lend_item_author, "field 'etAuthor'");
    target.etAuthor = finder.castView(view, R.id.lend_item_author, "field 'etAuthor'");
    // acType is an AutoCompleteTextView, unlike the EditText fields, so the layout's view must be
    // that class for the cast to hold.
    view = finder.findRequiredView(source, R.id.lend_item_type, "field 'acType'");
    target.acType = finder.castView(view, R.id.lend_item_type, "field 'acType'");
    view = finder.findRequiredView(source, R.id.lend_item_quantity_in_stock, "field 'etQuantityStock'");
    target.etQuantityStock = finder.castView(view, R.id.lend_item_quantity_in_stock, "field 'etQuantityStock'");
    view = finder.findRequiredView(source, R.id.lend_item_quantity_total, "field 'etQuantityTotal'");
    target.etQuantityTotal = finder.castView(view, R.id.lend_item_quantity_total, "field 'etQuantityTotal'");
    view = finder.findRequiredView(source, R.id.lend_item_serial_number, "field 'etSerial'");
    target.etSerial = finder.castView(view, R.id.lend_item_serial_number, "field 'etSerial'");
    view = finder.findRequiredView(source, R.id.lend_item_details, "field 'etDetails'");
    target.etDetails = finder.castView(view, R.id.lend_item_details, "field 'etDetails'");
  }

  /**
   * Every field assigned in bind is nulled here, so the holder stops referencing the views.
   */
  @Override public void unbind(T target) {
    target.etTitle = null;
    target.etAuthor = null;
    target.acType = null;
    target.etQuantityStock = null;
    target.etQuantityTotal = null;
    target.etSerial = null;
    target.etDetails = null;
  }
}
