/*
 * Server callback that asks the watcher's view whether the watcher's current text is already used.
 * It reports USED or AVAILABLE back to the watcher, or UNKNOWN when the call fails.
 */
package com.dalvevia.android.ui;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.async.ServerCallback;

class AvailabilityCheckCallback implements ServerCallback {
    final CheckAvailabilityRunnable runnable;

    AvailabilityCheckCallback(CheckAvailabilityRunnable runnable1) {
        this.runnable = runnable1;
    }

    @Override
    public Object execute() throws ServerException {
        return checkAvailability();
    }

    @Override
    public void onSuccess(Object result) {
        applyResult((Boolean) result);
    }

    public Boolean checkAvailability() throws ServerException {
        // Reads the text when the call runs, so a check sees edits made after it was scheduled.
        return Boolean.valueOf(((ItemAvailabilityWatcher) this.runnable.watcher).view.isUsed(((ItemAvailabilityWatcher) this.runnable.watcher).editText.getText().toString()));
    }

    public void applyResult(Boolean used) {
        // true maps to USED and false maps to AVAILABLE.
        this.runnable.watcher.setAvailability(used.booleanValue() ? Availability.USED : Availability.AVAILABLE);
    }

    @Override
    public void onError(Exception ex) {
        this.runnable.watcher.setAvailability(Availability.UNKNOWN);
    }
}
