package com.dalvevia.android.services;

/**
 * Maps enum ordinals to case numbers starting at 1, and unmapped slots stay 0. Because the map is
 * built from ordinal() when the class loads, reordering the constants keeps it correct.
 */
class StateSwitchMap {
    static final int[] $SwitchMap$com$dalvevia$android$services$ButtonAction = new int[ButtonAction.values().length];
    static final int[] $SwitchMap$com$dalvevia$android$services$TimerState = new int[TimerState.values().length];

    static {
        // NoSuchFieldError is swallowed so that a removed constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            $SwitchMap$com$dalvevia$android$services$ButtonAction[ButtonAction.startstop.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$com$dalvevia$android$services$ButtonAction[ButtonAction.pauseresume.ordinal()] = 2;

        } catch (NoSuchFieldError e2) {
        }
        try {
            $SwitchMap$com$dalvevia$android$services$TimerState[TimerState.stopped.ordinal()] = 1;

        } catch (NoSuchFieldError e3) {
        }
        try {
            $SwitchMap$com$dalvevia$android$services$TimerState[TimerState.counting.ordinal()] = 2;

        } catch (NoSuchFieldError e4) {
        }
        try {
            $SwitchMap$com$dalvevia$android$services$TimerState[TimerState.paused.ordinal()] = 3;
        } catch (NoSuchFieldError e5) {
        }
    }
}
