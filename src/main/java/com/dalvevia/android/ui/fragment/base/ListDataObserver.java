/*
 * Tells BasePracticeLogListFragment that its practice logs changed whenever the adapter reports a
 * full data change or removed rows. Inserts, moves and in-place item changes are not forwarded.
 */
package com.dalvevia.android.ui.fragment.base;

import android.support.v7.widget.RecyclerView;

class ListDataObserver extends RecyclerView.AdapterDataObserver{
    final BasePracticeLogListFragment fragment;

    ListDataObserver(BasePracticeLogListFragment basepracticeloglistfragment) {
        super();
        fragment = basepracticeloglistfragment;
    }

    @Override
    public void onChanged() {
        super.onChanged();
        fragment.onPracticeLogsChanged();
    }

    @Override
    public void onItemRangeRemoved(int i, int j) {
        super.onItemRangeRemoved(i, j);
        fragment.onPracticeLogsChanged();
    }
}
