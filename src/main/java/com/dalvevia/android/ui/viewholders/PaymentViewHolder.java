/*
 * Holds one payment row's first name, last name, amount and date text views, looked up by id once
 * in the constructor and exposed as final fields for binding code to fill.
 */
package com.dalvevia.android.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvevia.android.R;

public class PaymentViewHolder extends RecyclerView.ViewHolder {

	public final TextView firstNameView;
	public final TextView lastNameView;
	public final TextView amountView;
	public final TextView dateView;

	public PaymentViewHolder(final View view) {
		super(view);
		firstNameView = (TextView) view.findViewById(R.id.first);
		lastNameView = (TextView) view.findViewById(R.id.last);
		amountView = (TextView) view.findViewById(R.id.amount);
		dateView = (TextView) view.findViewById(R.id.date);
	}
}
