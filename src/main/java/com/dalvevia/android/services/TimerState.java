/*
 * Three states a timer can be in: stopped, counting, paused.
 */
package com.dalvevia.android.services;

public enum TimerState {
    stopped,
    counting,
    paused
}
