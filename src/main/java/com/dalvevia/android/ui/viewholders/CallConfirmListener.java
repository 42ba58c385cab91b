/*
 * Handles both buttons of the call confirmation dialog. The positive button starts an ACTION_CALL
 * intent for a tel: URI of the stored number through the outer listener's context, and any button
 * dismisses the dialog.
 */
package com.dalvevia.android.ui.viewholders;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class CallConfirmListener implements DialogInterface.OnClickListener {

	final String phone;
	final PhoneClickListener outer;

	CallConfirmListener(final PhoneClickListener outer, final String phone) {
		this.outer = outer;
		this.phone = phone;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {

		if (which == DialogInterface.BUTTON_POSITIVE) {
			final Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
			outer.context.startActivity(intent);
		}

		dialog.dismiss();
	}
}
