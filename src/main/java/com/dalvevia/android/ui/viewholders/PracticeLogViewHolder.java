/*
 * Holds one practice log row's date, duration and notes text views; the ButterKnife.bind call in
 * the constructor fills these annotated fields from the row view.
 */
package com.dalvevia.android.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.R;

public class PracticeLogViewHolder extends RecyclerView.ViewHolder {

	@Bind(R.id.practice_date)
	public TextView practice_date;
	@Bind(R.id.practice_duration)
	public TextView practice_duration;
	@Bind(R.id.practice_notes)
	public TextView practice_notes;

	public PracticeLogViewHolder(final View view) {
		super(view);
		ButterKnife.bind(this, view);
	}
}
