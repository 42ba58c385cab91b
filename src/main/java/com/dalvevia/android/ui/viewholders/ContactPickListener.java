/*
 * Handles a tap in the contact picker list: it takes the tapped Contact from the adapter and
 * passes it, with the originally clicked phone button, to the outer listener's callPhone, then
 * closes the picker dialog.
 */
package com.dalvevia.android.ui.viewholders;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.dalvevia.android.entities.reports.Contact;

class ContactPickListener implements AdapterView.OnItemClickListener {

	final View view;
	final AlertDialog dialog;
	final PhoneClickListener outer;

	ContactPickListener(final PhoneClickListener outer, final View view, final AlertDialog dialog) {
		this.outer = outer;
		this.view = view;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View listView, final int position,
			final long id) {

		// The cast requires the list's adapter to hold Contact items.
		final Contact contact = (Contact) parent.getItemAtPosition(position);
		outer.callPhone(view, contact);
		dialog.dismiss();
	}
}
