/*
 * Shows an indeterminate progress dialog with a wait message and passes each dismissal to a
 * listener the caller sets. The listener is optional; without one, dismissal only runs the
 * fragment's own handling.
 */
package com.dalvevia.android.ui.fragment;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;

import com.dalvevia.android.R;

/**
 * Indeterminate "please wait" dialog. Any dismissal, Back included, is passed on to the dismiss
 * listener.
 */
public class ProgressDialogFragment extends DialogFragment {
    /**
     * This field is not kept in the fragment's arguments, so a fragment recreated by the system
     * starts with no listener until one is set again.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog dialog = new ProgressDialog(getActivity());
        dialog.setMessage(getString(R.string.dlg_wait_please));
        dialog.setIndeterminate(true);
        // Only touches outside are ignored; Back still cancels the dialog, and that also ends in
        // onDismiss.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The fragment's own dismissal handling runs before the listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }
}
