/*
 * Runnable that passes the logger service's elapsed seconds to a listener. It reads the count when
 * it runs, not when it is posted.
 */
package com.dalvevia.android.services;

class TickRunnable implements Runnable {
    final TimeListener listener;
    final PracticeTimer timer;

    TickRunnable(PracticeTimer timer, TimeListener listener) {
        this.timer = timer;
        this.listener = listener;
    }

    public void run() {
        TimeListener l = this.listener;
        PracticeTimer practiceTimer = this.timer;
        l.onElapsed(practiceTimer.loggerService.elapsedSeconds);
    }
}
