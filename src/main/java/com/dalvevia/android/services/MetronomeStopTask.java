/*
 * Runnable that calls release() on the owning service's metronome; startPlaying runs it on a new
 * thread.
 */
package com.dalvevia.android.services;

class MetronomeStopTask implements Runnable {

	final MetronomeService service;

	MetronomeStopTask(MetronomeService service) {
		this.service = service;
	}

	@Override
	public void run() {
		service.metronome.release();
	}

}
