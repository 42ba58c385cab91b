/*
 * Moves the month list's selection to position 6 and then clears the fragment's load flag, run as
 * a posted task.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

class DelayedSelectionRunnable implements Runnable {
	final EventDatesLoadCallback callback;
	
	DelayedSelectionRunnable(EventDatesLoadCallback cb) {
		callback = cb;
	}

	@Override
	public void run() {
		callback.fragment.monthList.setSelection(6);
		callback.fragment.loadEnabled = false;
	}
}
