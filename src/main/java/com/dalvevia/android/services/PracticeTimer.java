/*
 * Countdown timer that adds one to the logger service's elapsed-second counter on every tick and
 * shows the new value through the service. It then posts that value to the service's listener on
 * the given handler.
 */
package com.dalvevia.android.services;

import android.os.CountDownTimer;
import android.os.Handler;

class PracticeTimer extends CountDownTimer {
    final PracticeLoggerService loggerService;
    final Handler handler;

    PracticeTimer(PracticeLoggerService loggerService, long millisInFuture, long countDownInterval, Handler handler) {
        super(millisInFuture, countDownInterval);
        this.loggerService = loggerService;
        this.handler = handler;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Adds exactly one per tick and ignores millisUntilFinished, so the counter tracks seconds
        // only when the tick interval is 1000 ms.
        this.loggerService.elapsedSeconds = this.loggerService.elapsedSeconds + 1;
        this.loggerService.showElapsed(this.loggerService.elapsedSeconds);
        final TimeListener listener1 = this.loggerService.getListener();
        if (listener1 != null) {
            // Goes through the handler so the listener runs on that handler's thread; nothing is
            // posted while no listener is set.
            this.handler.post(new TickRunnable(this, listener1));
        }
    }

    @Override
    public void onFinish() {
    }
}
