/*
 * Routes taps from the lending list. The delete and check-in buttons start their confirm flows,
 * the undo button restores the swiped row through the swipe helper, and a tap anywhere else opens
 * the editor for the row's item. The current tab decides whether the adapter holds lent items or
 * library items, and the same position indexes that adapter.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.view.View;

import com.swipe.dismiss.OnItemClickListener;
import com.swipe.dismiss.RecyclerScrollListener;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.LendingItem;
import com.dalvevia.android.entities.LentItem;
import com.dalvevia.android.ui.adapters.LendingItemsAdapter;
import com.dalvevia.android.ui.adapters.LentItemsAdapter;

/**
 * Handles clicks on list rows and on their swipe action buttons.
 */
class LendingItemActionListener implements OnItemClickListener {
    final LendingFragment fragment;
    /**
     * Swipe helper handed to the delete and check-in flows so they can later finish or undo the
     * pending dismiss.
     */
    final RecyclerScrollListener dialogHelper;

    LendingItemActionListener(LendingFragment fragment, RecyclerScrollListener dialogHelper) {
        this.fragment = fragment;
        this.dialogHelper = dialogHelper;
    }

    // here you handle actions received by swiping the row
    @Override
    public void onItemClick(View v, int pos) {
        if (v.getId() == R.id.delete_confirm) { //handle delete
            this.confirmDelete(pos);
        }
        else if (v.getId() == R.id.checkin_confirm) { // handle checkin
            this.confirmCheckIn(pos);
        }
        else if (v.getId() == R.id.delete_undo) { // handle cancel
            dialogHelper.undoPendingDismiss();
        }
        else { // clicked item, open edit
            // The tab match uses the enum constant's name, LentItems, ignoring case. Any other
            // currentTab value, including null, falls to the library branch.
            if (LendingTab.LentItems.toString().equalsIgnoreCase(fragment.currentTab)) {
                LentItemsAdapter adapter = (LentItemsAdapter) fragment.adapter;
                fragment.openLentItemEditor(adapter.getLentItem(pos));
            }
            else {
                LendingItemsAdapter adapter = (LendingItemsAdapter) fragment.adapter;
                fragment.openLendingItemEditor(adapter.getLendingItem(pos));
            }
        }
    }

    private void confirmDelete(int pos) {
        // Delete first resolves the item id from the adapter that matches the tab. It then hands
        // the id, the position and the helper to refreshItemsRange for lent items or to
        // loadItemsRange for library items.
        if (LendingTab.LentItems.toString().equalsIgnoreCase(fragment.currentTab)) {
            LentItem item = ((LentItemsAdapter) fragment.adapter).getLentItem(pos);
            fragment.refreshItemsRange(item.getId(), pos, dialogHelper);
        }
        else {
            LendingItem item = ((LendingItemsAdapter) fragment.adapter).getLendingItem(pos);
            fragment.loadItemsRange(item.getId(), pos, dialogHelper);
        }
    }

    private void confirmCheckIn(int pos) {
        // No icon is given. The dialog keeps this listener and the position, and is shown in the
        // fragment's child fragment manager under a fixed tag.
        CheckInConfirmDialog checkInDialog = new CheckInConfirmDialog(this,
                fragment.getString(R.string.check_in_confirm_title),
                fragment.getString(R.string.check_in_confirm_message),
                fragment.getString(R.string.yes),
                fragment.getString(R.string.no),
                null,
                pos);
        checkInDialog.show(fragment.getChildFragmentManager(), "checkinConfirmDialog");
    }
}
