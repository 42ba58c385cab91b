/*
 * Passes a clicked checkbox's new checked state to the owner's setFrequencyVisible.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.view.View;
import android.widget.CheckBox;

class ToggleClickListener implements View.OnClickListener {
	final StudentEditFragment owner;

	ToggleClickListener(StudentEditFragment owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		owner.setFrequencyVisible(((CheckBox) view).isChecked());
	}
}
