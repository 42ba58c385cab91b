/*
 * Runnable that syncs the metronome fragment's tempo from its service, passed as the pulse
 * fragment's callback for when the service connects.
 */
package com.dalvevia.android.ui.fragment.teachers.metronome;

class SyncTempoRunnable implements Runnable
{
	final MetronomeFragment fragment;

	SyncTempoRunnable(MetronomeFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void run()
	{
		fragment.syncTempo();
	}
}
