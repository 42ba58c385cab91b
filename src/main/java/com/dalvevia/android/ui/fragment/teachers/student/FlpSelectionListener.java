/*
 * Receives a Flp picked in the dialog and loads its full record by id through a ProgressDialogTask
 * running FlpLoadTask, which fills the edit fragment reached through owner.owner.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Flp;
import com.dalvevia.android.ui.FlpPickerFragment;

class FlpSelectionListener implements com.dalvevia.android.ui.FlpSelectionListener {
	final FlpPickerClickListener owner;

	FlpSelectionListener(FlpPickerClickListener owner) {
		this.owner = owner;
	}

	@Override public void onFlpSelected(FlpPickerFragment fragment, Flp flp) {
		loadFlp(flp.getId());
	}

	private void loadFlp(Integer flpId) {
		new ProgressDialogTask(owner.owner.getActivity(), new FlpLoadTask(this, flpId)).execute();
	}
}
