/*
 * Handles taps on a daily summary row's home and mobile phone buttons. The tapped button's tag
 * holds the row's contacts. A single contact goes straight to callPhone, while several open a
 * picker whose ContactPickListener calls callPhone with the chosen one. callPhone picks the home
 * or mobile number by the button's id and shows a toast when that number is empty. Otherwise it
 * asks for confirmation in a dialog whose CallConfirmListener places the call.
 */
package com.dalvevia.android.ui.viewholders;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.reports.Contact;
import com.dalvevia.android.ui.adapters.ContactAdapter;

class PhoneClickListener implements View.OnClickListener {

	final DailySummaryViewHolder holder;
	final Context context;

	PhoneClickListener(final DailySummaryViewHolder holder, final Context context) {

		this.holder = holder;
		this.context = context;
	}

	@Override
	public void onClick(final View view) {

		// Call the single tagged contact directly, or let the user pick one of several.
		final Contact[] contacts = (Contact[]) view.getTag();
		// The tag is the Contact array set by DailySummaryViewHolder.bindContacts; an empty array
		// does nothing.
		if (contacts.length == 0) return;

		if (contacts.length == 1) {
			callPhone(view, contacts[0]);
		}
		else {
			showContactsDialog(view, contacts);
		}
	}

	private void showContactsDialog(final View view, final Contact[] contacts) {

		// Build a dialog that lists the contacts to choose from.
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);

		// Set the dialog title.
		builder.setTitle(context.getString(R.string.contactspickerfragment_title));
		final ListView listView = new ListView(context);
		listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		builder.setView(listView);

		final AlertDialog dialog = builder.create();

		final ListAdapter contactAdapter = new ContactAdapter(context, contacts);
		listView.setAdapter(contactAdapter);
		// The picker needs the dialog so it can dismiss it, and the original button so callPhone
		// can tell home from mobile.
		listView.setOnItemClickListener(new ContactPickListener(this, view, dialog));

		dialog.show();
	}

	void callPhone(final View view, final Contact contact) {

		String phone = null;
		// A view with neither id leaves phone null, which leads to the unknown-number toast.
		if (view.getId() == R.id.phone_home) {
			phone = contact.getPhone();
		}
		else if (view.getId() == R.id.phone_mobile) {
			phone = contact.getMobile_phone();
		}

		if (TextUtils.isEmpty(phone)) {
			final Toast toast = Toast.makeText(
					context,
					contact.getFirst() + " " + contact.getLast() + " " + context
					.getString(R.string.callphone_unknown_number), Toast.LENGTH_SHORT
					);
			toast.show();
			return;
		}

		// Alert dialog to confirm phone call.
		final CallConfirmListener confirmListener = new CallConfirmListener(this, phone);
		final AlertDialog dialog = new AlertDialog.Builder(context)
		.setTitle(context.getString(R.string.callphone_confirm_title))
		.setMessage(context.getString(R.string.callphone_confirm_message) + " " + phone + "?")
		.setPositiveButton(context.getString(R.string.callphone_confirm_button_call), confirmListener)
		.setNegativeButton(context.getString(R.string.callphone_confirm_button_cancel), confirmListener)
		.create();
		dialog.show();
	}
}
