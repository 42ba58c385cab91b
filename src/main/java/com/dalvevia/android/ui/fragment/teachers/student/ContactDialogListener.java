/*
 * Handles a choice from a contact dialog for one phone number: item 0 starts a call and item 1
 * opens a text message, both launched through the owning info fragment.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class ContactDialogListener implements DialogInterface.OnClickListener {
	final StudentInfoFragment owner;
	final String phone;

	ContactDialogListener(StudentInfoFragment owner, String phone) {
		this.owner = owner;
		this.phone = phone;
	}

	/**
	 * Any other index starts nothing, but the dialog is still dismissed after the switch.
	 */
	public void onClick(DialogInterface dialog, int which) { //handle click
		switch (which) {
			case 0:
				//Set Up Call
				final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
				owner.startActivity(intent); //call
				break;
			case 1: //Send text message
				final Intent textIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
				owner.startActivity(textIntent); //text
				break;
		}
		dialog.dismiss(); // mark dialog as dismissed
	}
}
