package com.dalvevia.android.async;

import android.content.DialogInterface;

/**
 * Cancels the task when its progress dialog is dismissed.
 */
class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ProgressDialogTask owner;

    DialogDismissListener(ProgressDialogTask owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // Passing true lets cancel interrupt the thread running doInBackground.
        owner.cancel(true);
    }
}
