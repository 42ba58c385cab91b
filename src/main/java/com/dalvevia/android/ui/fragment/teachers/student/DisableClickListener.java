package com.dalvevia.android.ui.fragment.teachers.student;

import android.view.View;

/**
 * Hides the frequency controls in the owning edit fragment.
 */
class DisableClickListener implements View.OnClickListener {
	final StudentEditFragment owner;

	DisableClickListener(StudentEditFragment owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.setFrequencyVisible(false);
	}
}
