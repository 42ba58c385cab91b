package com.dalvevia.android.ui.fragment.teachers.student;

import android.view.View;

/**
 * Imports the parent fields of the owning edit fragment from a picked phone contact.
 */
class EnableClickListener implements View.OnClickListener {
	final StudentEditFragment owner;

	EnableClickListener(StudentEditFragment owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.startContactPicker(true);
	}
}
