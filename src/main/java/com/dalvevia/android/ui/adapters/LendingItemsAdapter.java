/*
 * Shows an array of lending items in RecyclerView rows from row_lending_item, with name, type,
 * quantity and total quantity. The array is stored as given and getItemCount returns its length.
 * getLendingItem lets callers fetch the item behind a row position.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.LendingItem;
import com.dalvevia.android.ui.viewholders.LendingItemViewHolder;

public class LendingItemsAdapter extends RecyclerView.Adapter<LendingItemViewHolder>
{
	private final Context context;
	private final LendingItem[] items;

	public LendingItemsAdapter(final Context context, final LendingItem[] items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public LendingItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		View v = LayoutInflater.from(parent.getContext())
		                       .inflate(R.layout.row_lending_item, parent, false);
		return new LendingItemViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final LendingItemViewHolder holder, final int position)
	{
		LendingItem item = items[position];

		holder.tvItemName.setText(item.getName());
		holder.tvItemType.setText(item.getType());
		// Concatenating with an empty string turns the quantity into text. Passing a number
		// straight to setText would select the overload that expects a string resource id.
		holder.tvQuantity.setText("" + item.getQuantity());
		holder.tvTotalQuantity.setText("" + item.getTotalQuantity());
	}

	@Override
	public int getItemCount()
	{
		return items.length;
	}

	/**
	 * Returns the item at the given position, or null if the position is past the end.
	 */
	public LendingItem getLendingItem(int position)
	{
		// Only the upper bound is checked. With 3 items, position 3 gives null, while a negative
		// position still indexes the array and throws ArrayIndexOutOfBoundsException.
		return position < getItemCount() ? items[position] : null;
	}
}
