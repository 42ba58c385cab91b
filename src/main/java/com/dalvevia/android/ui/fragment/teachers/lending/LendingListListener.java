package com.dalvevia.android.ui.fragment.teachers.lending;

/**
 * Swipe callbacks for the lending list; every row may be swiped.
 */
class LendingListListener implements com.b.a.h<com.b.a.a.a_2> {
    final LendingFragment fragment;

    LendingListListener(LendingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean a(int i) {
        return true;
    }

    /**
     * Does nothing; row button clicks reach LendingItemActionListener instead.
     */
    @Override
    public void a(com.b.a.a.a_2 swipeable, int i) {
    }
}
