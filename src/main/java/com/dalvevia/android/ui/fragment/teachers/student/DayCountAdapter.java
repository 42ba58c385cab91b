/*
 * Spinner adapter whose item count follows the month chosen in the owner's frequency spinner.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.app.Activity;

import com.uservoice.uservoicesdk.ui.SpinnerAdapter;

import java.util.List;

class DayCountAdapter extends SpinnerAdapter<Integer> {
	final StudentEditFragment owner;

	DayCountAdapter(StudentEditFragment owner, final Activity activity, List<Integer> objects) {
		super(activity, objects);
		this.owner = owner;
	}

	@Override public int getCount() {
		final Integer month = (Integer) owner.frequencySpinner.getSelectedItem();
		// With no selection the count is 32; otherwise it is one more than that month's
		// DAYS_IN_MONTH entry, read at index month - 1.
		return month == null ? 32 : StudentEditFragment.DAYS_IN_MONTH[month - 1] + 1;
	}
}
