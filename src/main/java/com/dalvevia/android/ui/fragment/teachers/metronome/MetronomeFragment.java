/*
 * Metronome screen that shows the current tempo and lets the user pick a new one on a
 * MetronomeView. It works through a metronome service owned by a MetronomePulseFragment found in
 * the fragment manager. The tempo is synced from the service when the view is created, or through
 * SyncTempoRunnable once the service connects, and each picked tempo is saved locally and pushed
 * to the service. While started, the fragment listens for beats, and while resumed it hides the
 * pulse fragment's up button.
 */
package com.dalvevia.android.ui.fragment.teachers.metronome;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.services.MetronomeListener;
import com.dalvevia.android.ui.fragment.base.BaseFragment;
import com.dalvevia.android.ui.view.MetronomePulseFragment;
import com.dalvevia.android.ui.view.MetronomeView;
import com.dalvevia.android.ui.view.OnItemClickListener;
import com.dalvevia.android.ui.view.Tempo;

public class MetronomeFragment extends BaseFragment implements MetronomeListener, OnItemClickListener {

	@Bind(R.id.fragment_metronome_metronome) MetronomeView metronome;
	@Bind(R.id.fragment_metronome_tempo_bmp) TextView tempoBmp;
	@Bind(R.id.fragment_metronome_tempo_description) TextView tempoDescription;

	private MetronomePulseFragment pulseFragment;

	@Override
	public Integer getTitleResId() {

		return R.string.metronome;
	}

	@Override
	public void onStart() {

		super.onStart();
		// The service may not be connected yet; in that case no beat listener is added here.
		if (pulseFragment.getService() != null) {
			pulseFragment.getService().addListener(this);
		}
	}

	@Override
	public void onStop() {

		super.onStop();
		if (pulseFragment.getService() != null) {
			pulseFragment.getService().removeListener(this);
		}
	}

	public static MetronomeFragment newInstance() {

		MetronomeFragment fragment = new MetronomeFragment();

		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_metronome, null);
		ButterKnife.bind(this, rootView);

		metronome.setOnTempoChangedListener(this);

		// The pulse fragment must already be attached under metronome_wrapper, because the result
		// is used on the next line.
		pulseFragment = (MetronomePulseFragment) getFragmentManager().findFragmentById(R.id.metronome_wrapper);
		if (pulseFragment.getService() != null) {
			syncTempo();
		}
		else {
			// service not connected yet: sync once it is
			pulseFragment.setCallback(new SyncTempoRunnable(this));
		}

		return rootView;
	}

	private boolean tempoSet = false;

	/**
	 * Reads the service's bpm, updates the labels through onBeat, and moves the view to that
	 * tempo; the service must be connected.
	 */
	final void syncTempo() {

		int bpm = pulseFragment.getService().getBpm();
		onBeat(bpm);
		metronome.setTempo(bpm);
	}

	@Override
	public void onResume() {

		super.onResume();
		pulseFragment.setButtonUpVisible(false);
	}

	@Override
	public void onPause() {

		super.onPause();
		pulseFragment.setButtonUpVisible(true);
	}

	@Override
	public void onItemClick(View view, int bpm) {

		// The tempo is stored before anything else, so it is saved even when no service is
		// connected.
		App.getLocalStorage().setMetronomeTempo(bpm);

		onBeat(bpm);
		if (pulseFragment.getService() != null) {
			pulseFragment.getService().setBpm(bpm);
		}
	}

	@Override
	public void onBeat(int bpm) {

		// The bpm text is set even when detached; the description waits for isAttached because
		// getString needs the fragment attached to a context.
		tempoBmp.setText(bpm + " BMP");
		if (isAttached()) {
			String description = "";
			// If Tempo.fromBpm throws IllegalArgumentException for this bpm, the description stays
			// empty.
			try {
				description = getString(Tempo.fromBpm(bpm).getNameResId());
			}
			catch (IllegalArgumentException ex) {}
			tempoDescription.setText(description);
		}
	}

	@Override
	public void onStart2() {

	}

	@Override
	public void onStop2() {

	}
}
