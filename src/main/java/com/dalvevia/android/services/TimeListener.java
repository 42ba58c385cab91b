/*
 * Receives the elapsed-second count each time the practice timer ticks.
 */
package com.dalvevia.android.services;

public interface TimeListener {
    void onElapsed(long secondsElapsed);
}
