/*
 * Runs a server call while a ProgressDialogFragment is on screen. showProgress adds the fragment
 * when the task starts, dismissing that dialog cancels the task through DialogDismissListener, and
 * hideProgress dismisses it when the task ends or is cancelled.
 */
package com.dalvevia.android.async;

import android.app.Activity;
import android.app.FragmentTransaction;

import com.dalvevia.android.ui.fragment.ProgressDialogFragment;

/**
 * Async task that shows a progress dialog while the task is executing.
 */
public class ProgressDialogTask<R> extends ServerCallTask<Activity> {
    /**
     * One fragment per task, so showProgress and hideProgress act on the same instance.
     */
    ProgressDialogFragment progressFragment = new ProgressDialogFragment();

    public ProgressDialogTask(Activity activity, ServerCallback<R> callback) {
        super(activity, callback);
    }

    @Override
    protected void hideProgress() {
        if (isActivityAlive()) {
            progressFragment.dismissAllowingStateLoss();
        }
    }

    @Override
    protected void showProgress() {
        Activity activity = activityRef.get();
        if (isActivityAlive()) {
            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            ft.add(progressFragment, null);
            // commitAllowingStateLoss lets the transaction go through even after the activity has
            // saved its state, where commit would throw.
            ft.commitAllowingStateLoss();

            progressFragment.setDismissListener(new DialogDismissListener(this));
        }
    }
}
