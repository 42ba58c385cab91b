/*
 * Lets every row be swiped. onDismiss does nothing, because a row is removed only after
 * FeeDeleteCallback's server delete succeeds and processes the pending dismiss.
 */
package com.dalvevia.android.ui.fragment.teachers.fees;

class FeeSwipeCallback implements com.swipe.dismiss.DismissCallbacks<com.swipe.dismiss.adapter.RecyclerViewAdapter> {
    final FeeListFragment fragment;

    FeeSwipeCallback(FeeListFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public boolean canDismiss(int position) {
        return true;
    }

    @Override
    public void onDismiss(com.swipe.dismiss.adapter.RecyclerViewAdapter view, int position) {
    }
}
