/*
 * Holds the views of one event row; the constructor binds the four annotated fields from the row
 * view, so they are set once construction returns.
 */
package com.dalvevia.android.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.R;

public class EventsViewHolder extends RecyclerView.ViewHolder {

	@Bind(R.id.event_title) public TextView title;
	@Bind(R.id.event_address) public TextView address;
	@Bind(R.id.event_date) public TextView date;
	@Bind(R.id.event_vertical_bar) public View verticalBar;

	public EventsViewHolder(final View view) {
		super(view);
		ButterKnife.bind(this, view);
	}
}
