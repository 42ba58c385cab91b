/*
 * Checks the payee text against the loaded Flp list when AutoCompleteTextView validates it.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.widget.AutoCompleteTextView;

import com.dalvevia.android.entities.Flp;

class FlpValidator implements AutoCompleteTextView.Validator {

	final FlpLoadTask parent;
	final Flp[] flps;

	FlpValidator(FlpLoadTask parent, Flp[] flps) {
		this.parent = parent;
		this.flps = flps;
	}

	// Only full names of listed payees are accepted
	@Override
	public boolean isValid(CharSequence text) {
		boolean valid = false;
		for (Flp flp : flps) {
			// Exact, case-sensitive match on "First Last": with "Ann Lee" listed, "ann lee" or
			// "Ann  Lee" is rejected.
			if (text.toString().equals(flp.getFirst() + " " + flp.getLast())) {
				valid = true;
				break;
			}
		}
		return valid;
	}

	@Override
	public CharSequence fixText(CharSequence text) {
		return null;
	}
}
