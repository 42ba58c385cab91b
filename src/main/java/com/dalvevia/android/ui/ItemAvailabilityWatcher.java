/*
 * Text watcher that debounces availability checks. Each edit cancels both the pending check and
 * any running check. While the field has focus, the edit also resets the state to UNKNOWN and, if
 * the view says the text is worth checking, schedules a check 500 ms later. For example, typing
 * three letters 200 ms apart into a focused field gives one check, for the full text, 500 ms after
 * the last letter.
 */
package com.dalvevia.android.ui;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.dalvevia.android.async.NoOpServerCallTask;
import com.dalvevia.android.ui.activity.base.BaseActivity;

public class ItemAvailabilityWatcher implements TextWatcher {
    final BaseActivity activity;
    private Availability availability = Availability.UNKNOWN;
    public NoOpServerCallTask checkTask;
    /**
     * Binds to the looper of the constructing thread, so the watcher must be built on a thread
     * that has one.
     */
    final Handler handler = new Handler();
    final Runnable checkRunnable = new CheckAvailabilityRunnable(this);
    final EditText editText;
    final AvailabilityView view;

    public ItemAvailabilityWatcher(BaseActivity activity, EditText edittext, AvailabilityView layout) {
        this.activity = activity;
        this.editText = edittext;
        this.view = layout;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        scheduleCheck();
    }

    public void scheduleCheck() {
        this.handler.removeCallbacks(this.checkRunnable);
        if (this.checkTask != null && this.checkTask.getStatus() != AsyncTask.Status.FINISHED) {
            this.checkTask.cancel(true);
        }
        // Edits made while the field is unfocused still cancel checks but leave the state
        // unchanged and schedule nothing.
        if (this.editText.hasFocus()) {
            setAvailability(Availability.UNKNOWN);
            if (this.view.shouldCheck(this.editText.getText().toString())) {
                this.handler.postDelayed(this.checkRunnable, 500);
            }
        }
    }

    /**
     * Updates the view first, then the stored state; synchronized so callbacks from different
     * places can't interleave the two writes.
     */
    public synchronized void setAvailability(Availability availability1) {
        this.view.setAvailability(availability1);
        this.availability = availability1;
    }
}
