/*
 * Holds one mileage row's six text views: date, notes, destination, meter, vehicle and distance.
 * Each is found by id once in the constructor; if the layout lacks one of these ids, that field is
 * left null, because findViewById returns null.
 */
package com.dalvevia.android.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvevia.android.R;

/**
 * View holder for recyclable mileage entries.
 */
public class MileageViewHolder extends RecyclerView.ViewHolder {

	public final TextView dateView;
	public final TextView notesView;
	public final TextView destinationView;
	public final TextView meterView;
	public final TextView vehicleView;
	public final TextView distanceView;

	public MileageViewHolder(final View view) {
		super(view);
		dateView = (TextView) view.findViewById(R.id.mileage_date);
		notesView = (TextView) view.findViewById(R.id.mileage_notes);
		destinationView = (TextView) view.findViewById(R.id.mileage_destination);
		meterView = (TextView) view.findViewById(R.id.mileage_meter);
		vehicleView = (TextView) view.findViewById(R.id.mileage_vehicle);
		distanceView = (TextView) view.findViewById(R.id.mileage_distance);
	}
}
