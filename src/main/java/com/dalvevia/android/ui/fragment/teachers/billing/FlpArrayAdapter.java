/*
 * Shows Flp entries in the payee field as first and last name joined by a space, both in the
 * field's own row and in the dropdown.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvevia.android.entities.Flp;

class FlpArrayAdapter extends ArrayAdapter<Flp> {

	final FlpLoadTask parent;

	FlpArrayAdapter(FlpLoadTask parent, Context context, int textViewResourceId, Flp[] flps) {
		super(context, textViewResourceId, flps);
		this.parent = parent;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		View v = super.getView(position, convertView, viewGroup);
		bindName(v, position);
		return v;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup viewGroup) {
		View v = super.getDropDownView(position, convertView, viewGroup);
		bindName(v, position);
		return v;
	}

	private void bindName(View view, int position) {
		// Relies on the row layout having a TextView with id android.R.id.text1; the text set here
		// replaces whatever the base adapter wrote there.
		TextView nameText = (TextView) view.findViewById(android.R.id.text1);
		Flp flp = getItem(position);
		nameText.setText(flp.getFirst() + " " + flp.getLast());
	}
}
