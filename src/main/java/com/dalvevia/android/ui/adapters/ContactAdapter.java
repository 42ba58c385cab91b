/*
 * Shows an array of Contact entries as list rows, each inflated from row_contact and filled with
 * the contact's first and last name. The superclass keeps the array and supplies getItem, while
 * getView swaps in the custom row layout.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.reports.Contact;

public class ContactAdapter extends ArrayAdapter<Contact> {
    public ContactAdapter(Context context, Contact[] contacts) {
        super(context, android.R.layout.simple_list_item_1, contacts);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row handed back for reuse is refilled in place. Inflation happens only when there is
        // none, and passing false leaves attaching the row to the list.
        if (convertView == null) {
            convertView = ((LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_contact, parent, false);
        }
        Contact contact = getItem(position);
        TextView first = (TextView) convertView.findViewById(R.id.first_name);
        TextView last = (TextView) convertView.findViewById(R.id.last_name);
        first.setText(contact.getFirst());
        last.setText(contact.getLast());
        return convertView;
    }
}
