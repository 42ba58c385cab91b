/*
 * Holds the text views of one lending item row: item name, type, quantity and total quantity, all
 * filled by ButterKnife.bind in the constructor from the annotated ids.
 */
package com.dalvevia.android.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.R;

public class LendingItemViewHolder extends RecyclerView.ViewHolder {

	@Bind(R.id.item_name)
	public TextView tvItemName;

	@Bind(R.id.item_type)
	public TextView tvItemType;

	@Bind(R.id.quantity)
	public TextView tvQuantity;

	@Bind(R.id.total_quantity)
	public TextView tvTotalQuantity;

	public LendingItemViewHolder(final View view) {
		super(view);
		ButterKnife.bind(this, view);
	}
}
