package com.dalvevia.android.utils;

import android.content.Context;

public class RecyclerItemClickListener extends com.swipe.dismiss.SwipeableItemClickListener {

    public RecyclerItemClickListener(Context context, com.swipe.dismiss.OnItemClickListener listener) {
        super(context, listener);
    }

    /**
     * Overrides onRequestDisallowInterceptTouchEvent so the superclass version never runs.
     */
    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean b) {
        // intentionally does nothing
    }
}
