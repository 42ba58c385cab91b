/*
 * Records microphone audio into a new timestamped file under the folder passed as the "path"
 * argument, with one button that toggles between start and stop. The recorder field is the state:
 * non-null while recording, null otherwise. A chronometer shows the elapsed time. A successful
 * stop reports the file path to the host. Leaving the screen while recording stops the recording
 * and throws it away.
 */
package com.dalvevia.android.ui.fragment;

import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;

import com.dalvevia.android.R;
import com.dalvevia.android.ui.fragment.base.BaseFragment;
import com.dalvevia.android.utils.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * Records from the microphone into an .m4a file in the folder given to newInstance. Stop hands the
 * file to the host activity, which must implement RecordingListener.
 */
public class RecordAudioFragment extends BaseFragment implements View.OnClickListener {
    /**
     * onClick and onPause both treat a non-null value as a recording in progress.
     */
    private MediaRecorder recorder;
    /**
     * Holds the current recording's file; stop reads it to report or delete it.
     */
    private File file;
    private Chronometer counter;
    private Button startStop;

    public static RecordAudioFragment newInstance(String path) {
        RecordAudioFragment fragment = new RecordAudioFragment();
        Bundle args = new Bundle();
        args.putString("path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Integer getTitleResId() {
        return R.string.menu_record_audio;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record_audio, null);
        counter = (Chronometer) view.findViewById(R.id.counter);
        startStop = (Button) view.findViewById(R.id.start_stop);
        startStop.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        if (recorder == null) {
            startRecording();
        } else if (stopRecording()) {
            ((RecordingListener) getActivity()).uploadRecording(file.getAbsolutePath());
        }
    }

    private void startRecording() {
        File folder = new File(getArguments().getString("path"));
        // Creates the folder and any missing parents; the result, which is false when the folder
        // already exists, is not checked.
        folder.mkdirs();
        // The name uses the current time in milliseconds, for example recording_12345.m4a.
        file = new File(folder, "recording_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        // MediaRecorder needs this order: source, format, encoder, output file, prepare, start.
        // Calling these out of order throws IllegalStateException, which the catch below handles.
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(file.getAbsolutePath());
            recorder.prepare();
            recorder.start();
        } catch (IOException | RuntimeException e) {
            // No microphone or no RECORD_AUDIO permission.
            recorder.release();
            // Setting the recorder back to null makes the next click try to start again instead of
            // stopping.
            recorder = null;
            ToastUtils.showShort(getActivity(), e.getMessage());
            return;
        }
        // Setting the base to the current elapsed time makes the counter start from zero.
        counter.setBase(SystemClock.elapsedRealtime());
        counter.start();
        startStop.setText(R.string.notif_stop);
    }

    /**
     * Returns false, and deletes the file, when nothing was recorded (stop right after start).
     */
    private boolean stopRecording() {
        counter.stop();
        startStop.setText(R.string.menu_record_audio);
        boolean recorded = true;
        try {
            // MediaRecorder.stop throws a RuntimeException when no valid audio was captured.
            recorder.stop();
        } catch (RuntimeException e) {
            recorded = false;
            file.delete();
        }
        // Release runs on both paths, and clearing the field returns the fragment to the idle
        // state.
        recorder.release();
        recorder = null;
        return recorded;
    }

    @Override
    public void onPause() {
        super.onPause();
        // A recording still running when the screen goes away is discarded.
        if (recorder != null && stopRecording()) {
            // stopRecording already deletes an empty file; this line deletes a successful one too,
            // so nothing reaches the listener.
            file.delete();
        }
    }
}
