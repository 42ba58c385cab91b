/*
 * Holds one lent item row's item name, due and student name text views; the ButterKnife.bind call
 * in the constructor assigns them from the annotated ids.
 */
package com.dalvevia.android.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.R;

/**
 * A view holder for lent item entries.
 */
public class LentItemViewHolder extends RecyclerView.ViewHolder {

	@Bind(R.id.item_name)
	public TextView tvItemName;

	@Bind(R.id.due)
	public TextView tvDue;

	@Bind(R.id.student_name)
	public TextView tvStudentName;

	public LentItemViewHolder(final View view) {
		super(view);
		ButterKnife.bind(this, view);
	}
}
