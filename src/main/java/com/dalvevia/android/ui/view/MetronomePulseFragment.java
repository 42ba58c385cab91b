/*
 * Small metronome control that binds to MetronomeService from onStart to onStop, toggles playback
 * on taps and pulses a background image once per beat. A single MetronomeServiceConnection is
 * built with this fragment, which implements the MetronomeListener callbacks onBeat, onStart2 and
 * onStop2 and removes itself from the service in onStop. The ValueAnimator is built once in
 * onCreate, its duration is one beat in milliseconds, and BgScaleUpdateListener consumes its
 * values. Every visual update touches the ButterKnife-bound views or getView, so it needs
 * onCreateView to have run.
 */
package com.dalvevia.android.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.services.MetronomeListener;
import com.dalvevia.android.services.MetronomeService;
import com.dalvevia.android.ui.activity.FirstStartActivity;
import com.dalvevia.android.ui.fragment.base.BaseFragment;

public class MetronomePulseFragment extends BaseFragment implements MetronomeListener, OnItemClickListener {

    @Bind(R.id.fragment_metronome_btn_bg)
    ImageView animatedBg;
    @Bind(R.id.fragment_metronome_button)
    ImageButton button;
    @Bind(R.id.fragment_metronome_up)
    ImageButton buttonUp;

    /**
     * Starts null and may still be null while unbound. onStop, onItemClick and onPlayPauseClick
     * check for it.
     */
    MetronomeService service;
    /**
     * Mirrors what the UI shows; flipped by a tap and overwritten by every updateVisibility call.
     */
    boolean playing = false;

    /**
     * One instance is kept so the unbindService call in onStop matches the bindService call in
     * onStart.
     */
    private ServiceConnection serviceConnection = new MetronomeServiceConnection(this);

    @Override
    public void onStop() {
        super.onStop();
        if (service != null) {
            service.removeListener(this);
        }
        // The pulse is started again on reconnect when the service is still playing.
        animator.end();
        getActivity().unbindService(serviceConnection);
    }

    @Override
    public void onStart() {
        super.onStart();
        // BIND_AUTO_CREATE creates the service if it is not running, so binding alone brings it
        // up.
        getActivity().bindService(new Intent(getActivity(), MetronomeService.class), serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(false);

        setupAnimator();
    }

    @OnClick(R.id.fragment_metronome_button)
    public void onPlayPauseClick() {
        // Starting calls start2 and then plays at the service's current bpm. Stopping also stops
        // the service itself. A tap before the service is connected does nothing.
        if (service == null) {
            return;
        }
        playing = !playing;
        if (playing) {
            MetronomeService.start2(getActivity());
            service.startPlaying(service.getBpm());
        } else {
            service.stopPlaying();
            // After stopSelf the service stays alive while this fragment is still bound, until
            // onStop unbinds it.
            service.stopSelf();
        }
        updateVisibility(playing);
    }

    @OnClick(R.id.fragment_metronome_up)
    public void onShowBigMetronome() {
        Intent intent = new Intent(getActivity(), FirstStartActivity.class);
        intent.setAction("ACTION_METRONOME");
        startActivity(intent);
    }

    @Override
    public Integer getTitleResId() {
        return null;
    }

    private ValueAnimator animator;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so layout parameters on the root of view_metronome are not
        // applied.
        View view = inflater.inflate(R.layout.view_metronome, null);
        ButterKnife.bind(this, view);
        return view;
    }

    Runnable callback;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setButtonUpVisible(true);
    }

    /**
     * Shows the stop icon and the pulsing background while playing, and the play icon with no
     * background while stopped.
     */
    final void updateButtonState(boolean playing) {
        button.setImageResource(playing ? R.drawable.metronome_btn_stop : R.drawable.ic_metronome_play);
        animatedBg.setVisibility(playing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onBeat(int tempo) {
        // One beat in milliseconds: 60000 / 120 bpm gives a 500 ms pulse cycle; a tempo of 0
        // throws ArithmeticException.
        animator.setDuration(60000 / tempo);
    }

    @Override
    public void onStop2() {
        updateVisibility(false);
        animator.end();
    }

    @Override
    public void onStart2() {
        updateVisibility(true);
        startAnimation();
    }

    final void startAnimation() {
        // Reads the tempo from service, which must be connected by the time onStart2 calls this.
        animator.setDuration(60000 / service.getBpm());
        animator.start();
    }

    final void updateVisibility(boolean playing) {
        this.playing = playing;
        // While the big-metronome button is shown, the whole view is hidden when stopped
        if (buttonUpVisible && !playing) {
            getView().setVisibility(View.GONE);
        } else {
            getView().setVisibility(View.VISIBLE);
            updateButtonState(playing);
        }
    }

    private void setupAnimator() {
        // A 0-to-1 value repeated without end, restarting each cycle; the decelerate curve makes
        // each pulse move fast and then slow.
        animator = ValueAnimator.ofFloat(0F, 1F);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new BgScaleUpdateListener(this));
    }

    @Override
    public void onItemClick(View view, int position) {
        // position is taken as the tempo in bpm: it is saved, sets the pulse length through onBeat
        // and reaches the service only when bound.
        App.getLocalStorage().setMetronomeTempo(position);
        onBeat(position);
        if (service != null) {
            service.setBpm(position);
        }
    }

    /**
     * When true, a stopped metronome hides this fragment's whole view.
     */
    private boolean buttonUpVisible;

    public void setButtonUpVisible(boolean buttonUpVisible) {
        this.buttonUpVisible = buttonUpVisible;
        // This and the buttonUp line both touch bound views; onViewCreated calls this method with
        // true, which hides the view until playback starts.
        updateVisibility(playing);

        buttonUp.setVisibility(buttonUpVisible ? View.VISIBLE : View.GONE);
    }

    public MetronomeService getService() {
        return service;
    }

    public void setCallback(Runnable callback) {
        this.callback = callback;
    }

}
