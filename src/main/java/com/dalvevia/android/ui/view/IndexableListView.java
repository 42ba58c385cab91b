package com.dalvevia.android.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * RecyclerView with an optional FastScroller drawn over it that gets touches first.
 */
public class IndexableListView extends RecyclerView {

    private boolean fastScrollEnabled = false;
    FastScroller fastScroller = null;
    private GestureDetector gestureDetector = null;

    public IndexableListView(Context context) {
        super(context);
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Enabling creates a scroller only once. Disabling hides and drops it, so enabling again
     * builds a fresh one. Enable before setAdapter so the scroller receives the adapter.
     */
    public void setIsFastScrollEnabled(boolean enabled) {
        fastScrollEnabled = enabled;
        if (fastScrollEnabled) {
            if (fastScroller == null) {
                fastScroller = new FastScroller(getContext(), this);
            }
        } else {
            if (fastScroller != null) {
                fastScroller.hide();
                fastScroller = null;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        // The list is drawn first so the scroller paints on top of it.
        super.draw(canvas);
        // Overlay index bar
        if (fastScroller != null) {
            fastScroller.drawScroller(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Let the fast scroller consume the touch event first
        if (fastScroller != null && fastScroller.handleTouch(ev)) {
            return true;
        }

        if (gestureDetector == null) {
            // Created on first touch. It only observes events; super still handles every event the
            // scroller did not consume.
            gestureDetector = new GestureDetector(getContext(), new IndexableListFlingListener(this));
        }
        gestureDetector.onTouchEvent(ev);
        return super.onTouchEvent(ev);
    }

    // Intercept the list's touch event when it hits the fast scroller
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Touches inside the shown scroller's track are taken from child views so the scroller sees
        // the whole gesture; while it is hidden, taps there reach the rows (e.g. their undo button).
        return (fastScroller != null && fastScroller.state != FastScroller.STATE_HIDDEN && fastScroller.isInTrack(ev.getX(), ev.getY())) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        super.setAdapter(adapter);
        // Only forwarded to a scroller that already exists.
        if (fastScroller != null) {
            fastScroller.setAdapter(adapter);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (fastScroller != null) {
            fastScroller.setBounds(w, h, oldw, oldh);
        }
    }
}
