/*
 * Keeps the start day spinner within the month picked in the listened spinner.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.view.View;
import android.widget.AdapterView;

class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
	final StudentEditFragment owner;

	SpinnerSelectionListener(StudentEditFragment owner) {

		this.owner = owner;
	}

	@Override public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long l) {
		//If new month has fewer days, reset day to max in new month
		if ((Integer) owner.startDaySpinner.getSelectedItem() > StudentEditFragment.DAYS_IN_MONTH[i]) {
			// The selected position i indexes DAYS_IN_MONTH directly, and that day count is used
			// as the new position in the day spinner.
			owner.startDaySpinner.setSelection(StudentEditFragment.DAYS_IN_MONTH[i]);
		}
	}

	@Override public void onNothingSelected(final AdapterView<?> adapterView) {
	}
}
