// Stand-in for the swipe-to-dismiss library's swipeable item click listener (library not served).
package com.swipe.dismiss;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * Reports a tap on a row with the deepest visible view under the finger (e.g. a row's confirm or
 * undo button) and the row's adapter position. Touches are never consumed.
 */
public class SwipeableItemClickListener implements RecyclerView.OnItemTouchListener {
    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public SwipeableItemClickListener(Context context, OnItemClickListener listener) {
        this.listener = listener;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (gestureDetector.onTouchEvent(e)) {
            View row = rv.findChildViewUnder(e.getX(), e.getY());
            int position = row == null ? RecyclerView.NO_POSITION : rv.getChildAdapterPosition(row);
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(deepestViewAt(row, e.getX() - row.getLeft() - row.getTranslationX(),
                        e.getY() - row.getTop() - row.getTranslationY()), position);
            }
        }
        return false;
    }

    // x and y are in view's own coordinates.
    private static View deepestViewAt(View view, float x, float y) {
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            x += group.getScrollX();
            y += group.getScrollY();
            // Last child first: it is drawn on top.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                float left = child.getLeft() + child.getTranslationX();
                float top = child.getTop() + child.getTranslationY();
                if (child.getVisibility() == View.VISIBLE && x >= left && x < left + child.getWidth()
                        && y >= top && y < top + child.getHeight()) {
                    return deepestViewAt(child, x - left, y - top);
                }
            }
        }
        return view;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
