/*
 * Holds one bill row's date, payments and charges text views, each looked up by id once in the
 * constructor, plus a bill field that callers set to the bill currently shown.
 */
package com.dalvevia.android.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Bill;

/**
 * View holder for recyclable bill entries.
 */
public class BillViewHolder extends RecyclerView.ViewHolder {

	public Bill bill;

	public final TextView paymentsView;
	public final TextView chargesView;
	public final TextView billDateView;

	public BillViewHolder(final View view) {
		super(view);
		billDateView = (TextView) view.findViewById(R.id.bill_date);
		paymentsView = (TextView) view.findViewById(R.id.payments);
		chargesView = (TextView) view.findViewById(R.id.charges);
	}
}
