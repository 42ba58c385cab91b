package com.dalvevia.android.ui.fragment.teachers.student;

import android.view.View;

/**
 * Imports the student fields of the owning edit fragment from a picked phone contact.
 */
class DisableClickListener implements View.OnClickListener {
	final StudentEditFragment owner;

	DisableClickListener(StudentEditFragment owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.startContactPicker(false);
	}
}
