/*
 * Endless-scroll listener that also drives a swipe-to-dismiss helper, sending every scroll state
 * change to that helper. The class is abstract, so it is used through a subclass.
 */
package com.dalvevia.android.ui;

import android.support.v7.widget.RecyclerView;

import com.swipe.dismiss.RecyclerScrollListener;
import com.dalvevia.android.ui.fragment.base.EndlessScrollListener;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;

public abstract class ScrollListener extends EndlessScrollListener{

    /**
     * Swipe-to-dismiss helper that this listener turns on and off as the scroll state changes.
     */
    private final RecyclerScrollListener listener;

    public ScrollListener(LinearLayoutManagerWrapper layoutManagerWrapper, RecyclerScrollListener listener){
        super(layoutManagerWrapper);
        this.listener=listener;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Runs the inherited endless-scroll handling before the dismiss helper is touched.
        super.onScrollStateChanged(recyclerView, newState);
        // Calls processPendingDismisses() first, then setEnabled() with true for every state except dragging, including idle and
        // settling.
        listener.processPendingDismisses();
        listener.setEnabled(newState!= RecyclerView.SCROLL_STATE_DRAGGING);
    }
}
