/*
 * Binds a LendingItemViewHolder's name, type, quantity and total quantity text views from the item
 * layout and nulls them on unbind. Each view is found with findRequiredView, which fails with an
 * error naming the field if the id is absent, and castView casts it to the field's type.
 */
package com.dalvevia.android.ui.viewholders;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dalvevia.android.R;

public class LendingItemViewHolder$$ViewBinder<T extends com.dalvevia.android.ui.viewholders.LendingItemViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_name, "field 'tvItemName'");
    target.tvItemName = finder.castView(view, R.id.item_name, "field 'tvItemName'");
    view = finder.findRequiredView(source, R.id.item_type, "field 'tvItemType'");
    target.tvItemType = finder.castView(view, R.id.item_type, "field 'tvItemType'");
    view = finder.findRequiredView(source, R.id.quantity, "field 'tvQuantity'");
    target.tvQuantity = finder.castView(view, R.id.quantity, "field 'tvQuantity'");
    view = finder.findRequiredView(source, R.id.total_quantity, "field 'tvTotalQuantity'");
    target.tvTotalQuantity = finder.castView(view, R.id.total_quantity, "field 'tvTotalQuantity'");
  }

  /**
   * Clears exactly the four fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.tvItemName = null;
    target.tvItemType = null;
    target.tvQuantity = null;
    target.tvTotalQuantity = null;
  }
}
