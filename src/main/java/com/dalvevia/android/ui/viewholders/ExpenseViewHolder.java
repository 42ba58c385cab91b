/*
 * Holds the date, category, details and amount text views of one expense row, each looked up by id
 * once in the constructor so binding code can set them without repeated searches.
 */
package com.dalvevia.android.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvevia.android.R;

/**
 * View holder for recyclable expense items.
 */
public class ExpenseViewHolder extends RecyclerView.ViewHolder {

	public final TextView dateView;
	public final TextView categoryView;
	public final TextView detailsView;
	public final TextView amountView;

	public ExpenseViewHolder(final View view) {
		super(view);
		dateView = (TextView) view.findViewById(R.id.expense_date);
		categoryView = (TextView) view.findViewById(R.id.expense_category);
		detailsView = (TextView) view.findViewById(R.id.expense_details);
		amountView = (TextView) view.findViewById(R.id.expense_amount);
	}
}
