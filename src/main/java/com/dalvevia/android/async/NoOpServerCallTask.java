package com.dalvevia.android.async;

import android.app.Activity;

/** {@link ServerCallTask} that shows no progress while running */
public class NoOpServerCallTask extends ServerCallTask<Activity> {

    public NoOpServerCallTask(Activity activity, ServerCallback callback) {
        super(activity, callback);
    }

    /**
     * Both hooks do nothing, whether or not the activity is still referenced.
     */
    @Override
    protected void hideProgress() {
        if (activityRef.get() != null) {
            // do nothing
        }
    }

    @Override
    protected void showProgress() {
        if (activityRef.get() != null) {
            // do nothing
        }
    }
}
