/*
 * Callbacks for a start event, for each beat with its count, and for a stop event.
 */
package com.dalvevia.android.services;

public interface MetronomeListener {
    public void onStart2();
    public void onBeat(int count);
    public void onStop2();
}
