package com.dalvevia.android.utils.audio;

import android.content.res.Resources;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import java.io.IOException;

/**
 * Plays a short generated tick at the set tempo through an AudioTrack.
 */
public class Metronome {

    private static final int RATE = 44100;
    private static final int CHANNEL = AudioFormat.CHANNEL_OUT_MONO;
    private static final int ENCODING = AudioFormat.ENCODING_PCM_16BIT;

    private volatile double bpm;
    /** The thread playing the beat; null when stopped. */
    private volatile Thread player;
    private short[] tick;
    private int bufferSize;

    public Metronome(Resources resources, double bpm) {
        this.bpm = bpm;
    }

    /**
     * Builds the tick: 30 ms of an 880 Hz tone fading out.
     */
    public void init() throws IOException {
        bufferSize = AudioTrack.getMinBufferSize(RATE, CHANNEL, ENCODING);
        if (bufferSize <= 0) {
            throw new IOException("No audio output available");
        }
        tick = new short[RATE * 30 / 1000];
        for (int i = 0; i < tick.length; i++) {
            tick[i] = (short) (Math.sin(2 * Math.PI * 880 * i / RATE) * Short.MAX_VALUE * (tick.length - i) / tick.length);
        }
    }

    public double getBpm() {
        return bpm;
    }

    /** Takes effect from the next beat. */
    public void setBpm(double bpm) {
        this.bpm = bpm;
    }

    public boolean isPlaying() {
        return player != null;
    }

    public void stop() {
        player = null;
    }

    /**
     * Plays one tick per beat until stop() (or a newer play) and then releases the audio track.
     * Blocks, so the service runs it on a thread of its own.
     */
    public void release() {
        if (tick == null) {
            return;
        }
        Thread self = Thread.currentThread();
        player = self;
        AudioTrack track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, CHANNEL, ENCODING, bufferSize, AudioTrack.MODE_STREAM);
        short[] silence = new short[RATE / 20];
        try {
            if (track.getState() != AudioTrack.STATE_INITIALIZED) {
                if (player == self) {
                    player = null;
                }
                return;
            }
            track.play();
            while (player == self) {
                int beat = (int) (RATE * 60 / Math.max(bpm, 1));
                track.write(tick, 0, Math.min(tick.length, beat));
                // blocking writes of short chunks keep the time and notice a stop quickly
                for (int left = beat - tick.length; left > 0 && player == self; left -= silence.length) {
                    track.write(silence, 0, Math.min(left, silence.length));
                }
            }
            track.stop();
        } finally {
            track.release();
        }
    }
}
