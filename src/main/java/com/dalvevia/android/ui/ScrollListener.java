package com.dalvevia.android.ui;

import android.support.v7.widget.RecyclerView;

import com.b.a.b_2;
import com.dalvevia.android.ui.fragment.base.EndlessScrollListener;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;

public abstract class ScrollListener extends EndlessScrollListener{

    private final b_2 listener;

    public ScrollListener(LinearLayoutManagerWrapper layoutManagerWrapper, b_2 listener){
        super(layoutManagerWrapper);
        this.listener=listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Calls b() first, then a() with true for every state except dragging, including idle and
        // settling.
        listener.b();
        listener.a(newState!= RecyclerView.SCROLL_STATE_DRAGGING);
    }
}
