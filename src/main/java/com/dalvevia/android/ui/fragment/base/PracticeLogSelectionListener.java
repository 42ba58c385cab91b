/*
 * Lets every practice log row be swiped. The swipe itself deletes nothing, because deletion waits
 * for the confirm button that PracticeLogClickListener handles.
 */
package com.dalvevia.android.ui.fragment.base;

class PracticeLogSelectionListener implements com.swipe.dismiss.DismissCallbacks<com.swipe.dismiss.adapter.RecyclerViewAdapter> {
    final BasePracticeLogListFragment fragment;

    PracticeLogSelectionListener(BasePracticeLogListFragment basepracticeloglistfragment) {
        fragment = basepracticeloglistfragment;
    }

    @Override
    public boolean canDismiss(int i) {
        return true;
    }

    @Override
    public void onDismiss(com.swipe.dismiss.adapter.RecyclerViewAdapter viewholder, int i) {
    }
}
