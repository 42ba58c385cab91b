package com.dalvevia.android.utils;

import android.content.Context;

public class RecyclerItemClickListener extends com.b.a.k {

    public RecyclerItemClickListener(Context context, com.b.a.a_2 listener) {
        super(context, listener);
    }

    /**
     * Overrides a(boolean) so the superclass version never runs.
     */
    @Override
    public void a(boolean b) {
        // intentionally does nothing
    }
}
