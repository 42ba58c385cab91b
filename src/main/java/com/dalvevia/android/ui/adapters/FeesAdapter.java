/*
 * Lists fees in RecyclerView rows inflated from row_fee, reusing PaymentViewHolder for the fields.
 * Each row shows first name, last name, the formatted charge amount and the charge date. Binding
 * reads the fee at the row's position from the stored list, and the row count is that list's size.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.Fee;
import com.dalvevia.android.ui.viewholders.PaymentViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class FeesAdapter extends RecyclerView.Adapter<PaymentViewHolder>
{
	private final Context context;
	private final List<Fee> fees;

	public FeesAdapter(Context context, List<Fee> fees)
	{
		this.context = context;
		this.fees = fees;
	}

	@Override
	public PaymentViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType)
	{
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.row_fee, parent, false);
		return new PaymentViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final PaymentViewHolder holder, final int position)
	{
		Fee fee = fees.get(position);

		holder.firstNameView.setText(fee.getFirst());
		holder.lastNameView.setText(fee.getLast());
		// Each fee must carry a charge amount, because it is unboxed with floatValue and never
		// checked for null first. Formatting then goes through the current user.
		holder.amountView.setText(App.getCurrentUser().formatAmount(fee.getCharge_amount().floatValue()));
		// The charge date is formatted in the default locale's date style, so it must be present
		// as well.
		holder.dateView.setText(SimpleDateFormat.getDateInstance().format(fee.getCharge_date()));
	}

	@Override
	public int getItemCount()
	{
		return fees.size();
	}
}
