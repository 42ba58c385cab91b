// Stand-in for the swipe-to-dismiss library's RecyclerView adapter (library not served).
package com.swipe.dismiss.adapter;

import android.support.v7.widget.RecyclerView;

/**
 * The list whose rows a {@link com.swipe.dismiss.RecyclerScrollListener} swipes.
 */
public class RecyclerViewAdapter {
    private final RecyclerView recyclerView;

    public RecyclerViewAdapter(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }
}
