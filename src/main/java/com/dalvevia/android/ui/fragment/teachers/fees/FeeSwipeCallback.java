package com.dalvevia.android.ui.fragment.teachers.fees;

/**
 * Answers true for every position and does nothing in the second callback.
 */
class FeeSwipeCallback implements com.b.a.h<com.b.a.a.a_2> {
    final FeeListFragment fragment;

    FeeSwipeCallback(FeeListFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public boolean a(int position) {
        return true;
    }

    @Override
    public void a(com.b.a.a.a_2 view, int position) {
    }
}
