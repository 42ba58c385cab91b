package com.dalvevia.android.ui.fragment.base;

class PracticeLogSelectionListener implements com.b.a.h<com.b.a.a.a_2> {
    final BasePracticeLogListFragment fragment;

    PracticeLogSelectionListener(BasePracticeLogListFragment basepracticeloglistfragment) {
        fragment = basepracticeloglistfragment;
    }

    @Override
    public boolean a(int i) {
        // Row actions are allowed on every practice log row, for any user and any position.
        return true;
    }

    @Override
    public void a(com.b.a.a.a_2 viewholder, int i) {
    }
}
