/*
 * Lists Event.Status values and uses each status's toString as its label. A status whose string is
 * "Scheduled" is shown as "Re-Scheduled", both in the closed view and in the dropdown. Item ids
 * are simply the row positions.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvevia.android.entities.Event;

public class EventStatusAdapter extends ArrayAdapter<Event.Status> {

    public EventStatusAdapter(Context context, Event.Status[] statuses) {
        super(context, android.R.layout.simple_list_item_1, statuses);
    }

    @Override
    public long getItemId(int position) {
        // Using the position as the id means ids stay tied to a status only while the array order
        // is unchanged.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = super.getView(position, convertView, parent);
        TextView textView = (TextView) v.findViewById(android.R.id.text1);
        // The match is on toString, so it depends on the text being exactly "Scheduled". Only the
        // displayed label changes, and getItem still returns the original status.
        if(getItem(position).toString().equals("Scheduled"))
            textView.setText("Re-Scheduled");
        else
            textView.setText(getItem(position).toString());
        return v;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View v = super.getDropDownView(position, convertView, parent);
        TextView textView = (TextView) v.findViewById(android.R.id.text1);
        // Same relabelling as getView, so the dropdown and the closed view show the same text.
        if(getItem(position).toString().equals("Scheduled"))
        textView.setText("Re-Scheduled");
        else
            textView.setText(getItem(position).toString());
        return v;
    }
}
