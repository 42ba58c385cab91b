/*
 * Message dialog whose confirm action only dismisses it. newInstance puts the title and message
 * into the fragment's arguments, which the fragment manager keeps when it recreates the fragment.
 */
package com.dalvevia.android.ui.activity.base;

import android.content.DialogInterface;

import com.dalvevia.android.ui.fragment.dialog.MessageDialogFragment;

public class WarningDialogFragment extends MessageDialogFragment {
    public static WarningDialogFragment newInstance(String title, String message) {
        WarningDialogFragment f = new WarningDialogFragment();
        f.setArguments(newArguments(title, message));
        return f;
    }

    @Override
    public void onConfirmed(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
