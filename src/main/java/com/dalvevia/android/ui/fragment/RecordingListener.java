package com.dalvevia.android.ui.fragment;

/**
 * Host of RecordAudioFragment; receives the path of each finished recording.
 */
public interface RecordingListener {
    void uploadRecording(String file);
}
