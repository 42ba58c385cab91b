package com.dalvevia.android.ui.fragment.teachers.lending;

/**
 * Swipe callbacks for the lending list; every row may be swiped.
 */
class LendingListListener implements com.swipe.dismiss.DismissCallbacks<com.swipe.dismiss.adapter.RecyclerViewAdapter> {
    final LendingFragment fragment;

    LendingListListener(LendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canDismiss(int i) {
        return true;
    }

    /**
     * Does nothing; row button clicks reach LendingItemActionListener instead.
     */
    @Override
    public void onDismiss(com.swipe.dismiss.adapter.RecyclerViewAdapter swipeable, int i) {
    }
}
