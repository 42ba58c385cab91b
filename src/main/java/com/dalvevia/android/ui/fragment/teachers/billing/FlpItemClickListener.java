/*
 * Stores the Flp picked from the payee dropdown as the field's tag, which getValidationError
 * checks and collectPayment copies into the payment.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.view.View;
import android.widget.AdapterView;

import com.dalvevia.android.entities.Flp;

class FlpItemClickListener implements AdapterView.OnItemClickListener {

	final PaymentEditFragment fragment;

	FlpItemClickListener(PaymentEditFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The Flp is read from the adapter, not parsed from the typed text.
		Flp flp = (Flp) parent.getAdapter().getItem(position);
		fragment.payeeField.setTag(flp);
	}
}
