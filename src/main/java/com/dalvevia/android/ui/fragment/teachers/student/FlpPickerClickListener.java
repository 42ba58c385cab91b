/*
 * Opens the Flp picker dialog for the current teacher, with the "Active" argument, and hands the
 * pick to a FlpSelectionListener that loads it into the edit fragment.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.view.View;

import com.dalvevia.android.App;
import com.dalvevia.android.ui.FlpPickerFragment;

class FlpPickerClickListener implements View.OnClickListener {
	final StudentEditFragment owner;

	FlpPickerClickListener(StudentEditFragment owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		final FlpPickerFragment newFragment = FlpPickerFragment.newInstance(
				App.getCurrentUser().getTeacher_id(),
				"Active");
		newFragment.setListener(new FlpSelectionListener(this));
		newFragment.show(owner.getFragmentManager(), "dialog");
	}
}
