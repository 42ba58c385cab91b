/*
 * List adapter for Flp items that shows each item's toString() text in the row's text view.
 */
package com.dalvevia.android.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvevia.android.entities.Flp;

import java.util.List;

class FlpAdapter extends ArrayAdapter<Flp> {
    final FlpLoadCallback callback;

    FlpAdapter(FlpLoadCallback callback1, Context context, int resource, List objects) {
        super(context, resource, objects);
        this.callback = callback1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view.findViewById(16908308)).setText(getItem(position).toString());
        return view;
    }
}
