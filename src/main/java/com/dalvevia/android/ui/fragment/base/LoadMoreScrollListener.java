/*
 * Loads further event pages as the list scrolls. The ScrollListener base decides when to load and
 * which page number to request. This class reloads with the filter the fragment stored for the
 * current tab, so pages after the first are appended instead of replacing the list.
 */
package com.dalvevia.android.ui.fragment.base;

import com.dalvevia.android.ui.ScrollListener;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;

class LoadMoreScrollListener extends ScrollListener {
    final BaseEventListFragment fragment;

    LoadMoreScrollListener(BaseEventListFragment baseeventlistfragment, LinearLayoutManagerWrapper layoutmanagerwrapper, com.swipe.dismiss.RecyclerScrollListener scrolllistener) {
        super( layoutmanagerwrapper, scrolllistener);
        fragment = baseeventlistfragment;
    }

    @Override
    public void loadNextPage(int page)
    {
        fragment.loadEvents(fragment.startDate, fragment.endDate, page, fragment.order, fragment.listType);
    }
}
