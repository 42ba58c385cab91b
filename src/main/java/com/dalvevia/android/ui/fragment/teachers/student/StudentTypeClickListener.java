/*
 * Sets the owner's student type from a checkbox: checked means adult, unchecked means child.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.view.View;
import android.widget.CheckBox;

import com.dalvevia.android.entities.Student;

class StudentTypeClickListener implements View.OnClickListener {
	final StudentEditFragment owner;

	StudentTypeClickListener(StudentEditFragment owner) {
		this.owner = owner;
	}

	public void onClick(View view) {
		boolean isChecked = ((CheckBox) view).isChecked();
		owner.setStudentType(isChecked ? Student.StudentType.adult.toString() : Student.StudentType.child.toString());
		// Turning adult on clears the Flp fields only when a Flp was picked, since the select
		// button's tag holds the loaded Flp.
		if (isChecked && owner.selectFlpButton.getTag() != null) {
			owner.clearFlpFields();
		}
	}
}
