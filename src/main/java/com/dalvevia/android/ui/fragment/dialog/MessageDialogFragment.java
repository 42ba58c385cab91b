/*
 * Base for one-button alert dialogs configured only through the arguments bundle. newArguments
 * builds the title and message bundle, and callers may add "button" and "iconid". onCreate reads
 * these back, onCreateDialog builds the AlertDialog, and a press of its single button calls the
 * abstract onConfirmed.
 */
package com.dalvevia.android.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dalvevia.android.R;

public abstract class MessageDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    private String title;
    private String message;
    private String button;
    private Integer iconId;

    /**
     * Also used by ConfirmCancelDialogFragment to start its bundle. Null values are stored as they
     * are and read back as null, which leaves the title unset.
     */
    public static Bundle newArguments(String title, String message) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are read without a null check, so they must be set before the fragment is
        // created.
        Bundle args = getArguments();
        title = args.getString("title");
        message = args.getString("message");
        if (args.containsKey("button"))
            button = args.getString("button");
        if (args.containsKey("iconid"))
            iconId = args.getInt("iconid");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without a "button" argument, the button shows the OK string resource.
        if (button == null) {
            button = getResources().getString(R.string.ok);
        }

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        if (title != null) {
            dialogBuilder.setTitle(title);
        }
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(button, this);

        if (iconId != null) {
            dialogBuilder.setIcon(iconId.intValue());
        }
        return dialogBuilder.create();
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // Only the positive button is attached, so only that code leads to onConfirmed.
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                onConfirmed(dlg);
                break;
        }
    }

    public abstract void onConfirmed(DialogInterface dlg);
}
