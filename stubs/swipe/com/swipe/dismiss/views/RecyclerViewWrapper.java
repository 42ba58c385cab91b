// Stand-in for the swipe-to-dismiss library's RecyclerView adapter, under the second name its callers use (library not served).
package com.swipe.dismiss.views;

import android.support.v7.widget.RecyclerView;

import com.swipe.dismiss.adapter.RecyclerViewAdapter;

public class RecyclerViewWrapper extends RecyclerViewAdapter {
    public RecyclerViewWrapper(RecyclerView recyclerView) {
        super(recyclerView);
    }
}
