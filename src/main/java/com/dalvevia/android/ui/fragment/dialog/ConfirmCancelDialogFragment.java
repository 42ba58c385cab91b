/*
 * Base for two-button alert dialogs. The constructor stores the title, message, button texts and
 * optional icon both in fields and in the fragment arguments. onCreate reads them back from the
 * arguments, and onCreateDialog builds an AlertDialog with this fragment as the listener for both
 * buttons. The positive button calls the abstract onPositive, and the negative button calls
 * onNegative, which dismisses unless a subclass overrides it. The "title" and "message" keys come
 * from MessageDialogFragment.newArguments, so both dialog classes read the same keys.
 */
package com.dalvevia.android.ui.fragment.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.dalvevia.android.R;

public abstract class ConfirmCancelDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    /**
     * These fields are set twice: first by the constructor, then again from the arguments in
     * onCreate, so the argument values are the ones the dialog shows.
     */
    private String title;
    private String message;
    private String positiveButton;
    private String negativeButton;
    private Integer iconId;

    /**
     * Title and iconId may be null; a null title or icon is simply not set on the dialog. The texts
     * are also kept in the arguments, so a copy re-created by the fragment manager shows them.
     */
    public ConfirmCancelDialogFragment(String title, String message, String positiveButton, String negativeButton, Integer iconId) {
        this.title = title;
        this.message = message;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.iconId = iconId;
        Bundle args = MessageDialogFragment.newArguments(title, message);
        args.putString("positiveButton", positiveButton);
        args.putString("negativeButton", negativeButton);
        // The icon key is written only when an icon is given, because onCreate uses the key's
        // presence to tell "no icon" from an icon id.
        if (iconId != null)
            args.putInt("iconid", iconId);
        setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        title = args.getString("title");
        message = args.getString("message");
        positiveButton = args.getString("positiveButton");
        negativeButton = args.getString("negativeButton");
        // getInt returns 0 for a missing key, so the containsKey check is what keeps an absent
        // icon as null rather than 0.
        if (args.containsKey("iconid"))
            iconId = args.getInt("iconid");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Both default texts (OK and Cancel) are applied only when both texts are null; if only
        // one is null, the texts are passed on as they are.
        if (positiveButton == null && negativeButton == null) {
            positiveButton = getResources().getString(R.string.ok);
            negativeButton = getResources().getString(R.string.cancel);
        }

        final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        if (title != null) {
            dialogBuilder.setTitle(title);
        }
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(positiveButton, this);
        dialogBuilder.setNegativeButton(negativeButton, this);

        if (iconId != null) {
            dialogBuilder.setIcon(iconId.intValue());
        }
        return dialogBuilder.create();
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        // Any other button code, such as the neutral button, is ignored.
        switch (which) {
            case AlertDialog.BUTTON_POSITIVE:
                onPositive(dlg);
                break;
            case AlertDialog.BUTTON_NEGATIVE:
                onNegative(dlg);
                break;
        }
    }

    public abstract void onPositive(DialogInterface dlg);

    /**
     * Default negative action: close the dialog. Subclasses may override it to do more.
     */
    public void onNegative(DialogInterface dlg) {
        dlg.dismiss();
    }
}
