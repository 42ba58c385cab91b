/*
 * Forwards each elapsed value reported by the service to the timer fragment's counter, reaching
 * the fragment through the connection that created it.
 */
package com.dalvevia.android.ui.fragment.parents.practice;

import com.dalvevia.android.services.TimeListener;

class TimerListener implements TimeListener {
    final TimerServiceConnection connection;

    TimerListener(TimerServiceConnection timerServiceConnection) {
        this.connection = timerServiceConnection;
    }

    @Override
    public void onElapsed(long elapsed) {
        connection.fragment.showElapsed(elapsed);
    }
}
