/*
 * Hands the bound PracticeLoggerService to PracticeLogTimerFragment. It casts the binder, stores
 * the service on the fragment, installs a TimerListener, and draws the current elapsed time and
 * button states.
 */
package com.dalvevia.android.ui.fragment.parents.practice;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalvevia.android.services.PracticeLoggerBinder;

class TimerServiceConnection implements ServiceConnection {
    final PracticeLogTimerFragment fragment;

    TimerServiceConnection(PracticeLogTimerFragment practiceLogTimerFragment) {
        this.fragment = practiceLogTimerFragment;
    }

    @Override
    public void onServiceConnected(ComponentName className, IBinder service) {
        PracticeLoggerBinder binder = (PracticeLoggerBinder) service;

        // now have a handle to PracticeLoggerService
        fragment.service = binder.getService();
        // The listener goes in before the first draw, and the draw below brings the screen up to
        // date without waiting for the next tick.
        fragment.service.setListener(new TimerListener(this));

        fragment.showElapsed(fragment.service.getElapsed());
        fragment.refreshButtons();
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {

    }
}
