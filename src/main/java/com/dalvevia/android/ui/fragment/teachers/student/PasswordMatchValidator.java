/*
 * Availability check for the student password fields: isUsed always answers false, and a check
 * runs only when both student password fields hold the same text.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.view.View;

import com.dalvevia.android.ui.Availability;
import com.dalvevia.android.ui.AvailabilityView;

class PasswordMatchValidator implements AvailabilityView {

	final StudentEditFragment owner;

	PasswordMatchValidator(StudentEditFragment owner) {
		this.owner = owner;
	}

	@Override public boolean isUsed(final String login_id) {
		return false;
	}

	@Override public boolean shouldCheck(final String password1) {
		return passwordsMatch(password1);
	}

	private boolean passwordsMatch(final String password1) {
		// The argument is not used; both fields are read directly from the owner.
		return owner.studentPassword.getText().toString().equals(owner.studentVerifyPassword.getText().toString());
	}

	@Override public void setAvailability(final Availability result) {
		owner.flpAvailability = result;
		// The icon is always made visible and is checked only for AVAILABLE; the result itself is
		// kept in the owner's flpAvailability.
		owner.studentPasswordAvailableIcon.setVisibility(View.VISIBLE);
		owner.studentPasswordAvailableIcon.setChecked(result == Availability.AVAILABLE);
	}
}
