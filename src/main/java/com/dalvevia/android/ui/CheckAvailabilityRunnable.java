/*
 * Runnable that the watcher posts after a pause in typing; it logs the text and starts a new
 * server task for the availability check.
 */
package com.dalvevia.android.ui;

import com.dalvevia.android.async.NoOpServerCallTask;
import com.dalvevia.android.logging.Logger;

class CheckAvailabilityRunnable implements Runnable {
    final ItemAvailabilityWatcher watcher;

    CheckAvailabilityRunnable(ItemAvailabilityWatcher watcher1) {
        this.watcher = watcher1;
    }

    @Override
    public void run() {
        Logger.log("checking item availability: " + this.watcher.editText.getText().toString());
        // Stored on the watcher so that the next text change can cancel the task while it is still
        // running.
        this.watcher.checkTask = new NoOpServerCallTask(this.watcher.activity, new AvailabilityCheckCallback(this));
        this.watcher.checkTask.execute();
    }
}
