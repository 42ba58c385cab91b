/*
 * Asks the user to confirm checking in the lent item at one list position. On Yes it reads that
 * row's item from the fragment's adapter and passes its id, the position and the swipe helper to
 * reloadItemsRange. On No it restores the swiped row through the same helper.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.content.DialogInterface;

import com.dalvevia.android.entities.LentItem;
import com.dalvevia.android.ui.adapters.LentItemsAdapter;
import com.dalvevia.android.ui.fragment.dialog.ConfirmCancelDialogFragment;

public class CheckInConfirmDialog extends ConfirmCancelDialogFragment {
    /**
     * Source of the fragment and the swipe helper; it is null only in the no-argument copy, which
     * onStart closes at once.
     */
    final LendingItemActionListener parent;
    final int position;

    /**
     * Used by the fragment manager when the screen is re-created. Such a copy has no list to act on,
     * so it closes itself when it starts.
     */
    public CheckInConfirmDialog() {
        this(null, null, null, null, null, null, 0);
    }

    CheckInConfirmDialog(LendingItemActionListener parent, String title, String message, String okText,
                         String cancelText, Integer iconResId, int pos) {
        super(title, message, okText, cancelText, iconResId);
        this.parent = parent;
        this.position = pos;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (parent == null) {
            dismissAllowingStateLoss();
        }
    }

    @Override
    public void onPositive(DialogInterface dialog) {
        LentItem item = ((LentItemsAdapter) parent.fragment.adapter).getLentItem(position);
        parent.fragment.reloadItemsRange(item.getId(), position, parent.dialogHelper);
    }

    @Override
    public void onNegative(DialogInterface dialog) {
        super.onNegative(dialog);
        parent.dialogHelper.undoPendingDismiss();
    }
}
