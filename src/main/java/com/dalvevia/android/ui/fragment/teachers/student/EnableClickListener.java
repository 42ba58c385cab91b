package com.dalvevia.android.ui.fragment.teachers.student;

import android.view.View;

/**
 * Shows the frequency controls in the owning edit fragment.
 */
class EnableClickListener implements View.OnClickListener {
	final StudentEditFragment owner;

	EnableClickListener(StudentEditFragment owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.setFrequencyVisible(true);
	}
}
