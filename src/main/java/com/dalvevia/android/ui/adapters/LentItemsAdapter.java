/*
 * Lists lent items in RecyclerView rows from row_lent_item. Each row shows the item name, the due
 * date text, and the borrower's first and last name joined by a space. The array is stored as
 * passed and getItemCount returns its length. getLentItem maps a row position back to its item and
 * returns null past the end.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.LentItem;
import com.dalvevia.android.ui.viewholders.LentItemViewHolder;

public class LentItemsAdapter extends RecyclerView.Adapter<LentItemViewHolder>
{
	private final Context context;
	private final LentItem[] items;

	public LentItemsAdapter(final Context context, final LentItem[] items)
	{
		this.context = context;
		this.items = items;
	}

	@Override
	public LentItemViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		View v = LayoutInflater.from(parent.getContext())
		                       .inflate(R.layout.row_lent_item, parent, false);
		return new LentItemViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final LentItemViewHolder holder, final int position)
	{
		LentItem item = items[position];

		holder.tvItemName.setText(item.getName());
		// The due date is shown as getDueDate returns it, with no date formatting applied here.
		holder.tvDue.setText(item.getDueDate());

		// A null first or last name would appear as the word "null" through string concatenation.
		holder.tvStudentName.setText(item.getFirst() + " " + item.getLast());
	}

	@Override
	public int getItemCount()
	{
		return items.length;
	}

	/**
	 * Returns the item at the given position, or null if the position is past the end.
	 */
	public LentItem getLentItem(int position)
	{
		// With 2 items, position 1 returns the second item and position 2 returns null.
		return position < getItemCount() ? items[position] : null;
	}
}
