// Stand-in for the swipe-to-dismiss library's touch listener (library not served).
package com.swipe.dismiss;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.swipe.dismiss.adapter.RecyclerViewAdapter;

/**
 * Set as the RecyclerView's touch listener. Each row is a ViewGroup whose child 0 is the content and
 * child 1 the undo container. The content of a row that canDismiss accepts follows a horizontal
 * swipe; swiped over half the width, or flung, it slides out and the undo container shows. That row
 * stays pending until processPendingDismisses (onDismiss is called and the row is restored) or
 * undoPendingDismiss (the content slides back). Starting another swipe, or scrolling, processes it.
 */
public class RecyclerScrollListener<T extends RecyclerViewAdapter> implements View.OnTouchListener {
    private final T recyclerView;
    private final DismissCallbacks<T> callbacks;
    private final int slop;
    private final int minFlingVelocity;
    private final int maxFlingVelocity;
    private final long animationTime;
    private boolean paused;

    private ViewGroup downRow;
    private int downPosition;
    private float downX;
    private float downY;
    private boolean swiping;
    private int swipingSlop;
    private VelocityTracker velocityTracker;

    private ViewGroup pendingRow;
    private int pendingPosition;

    public RecyclerScrollListener(T recyclerView, DismissCallbacks<T> callbacks) {
        this.recyclerView = recyclerView;
        this.callbacks = callbacks;
        ViewConfiguration configuration = ViewConfiguration.get(recyclerView.getRecyclerView().getContext());
        slop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity() * 16;
        maxFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        animationTime = recyclerView.getRecyclerView().getResources().getInteger(android.R.integer.config_shortAnimTime);
    }

    /**
     * While disabled (e.g. while the list is dragged) no new swipe starts.
     */
    public void setEnabled(boolean enabled) {
        paused = !enabled;
    }

    public RecyclerView.OnScrollListener createScrollListener() {
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                processPendingDismisses();
                setEnabled(newState != RecyclerView.SCROLL_STATE_DRAGGING);
            }
        };
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        RecyclerView list = recyclerView.getRecyclerView();
        int width = Math.max(list.getWidth(), 1);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                if (paused) {
                    return false;
                }
                View row = list.findChildViewUnder(event.getX(), event.getY());
                if (!(row instanceof ViewGroup) || ((ViewGroup) row).getChildCount() < 2 || row == pendingRow) {
                    return false;
                }
                int position = list.getChildAdapterPosition(row);
                if (position == RecyclerView.NO_POSITION || !callbacks.canDismiss(position)) {
                    return false;
                }
                downRow = (ViewGroup) row;
                downPosition = position;
                downX = event.getRawX();
                downY = event.getRawY();
                velocityTracker = VelocityTracker.obtain();
                velocityTracker.addMovement(event);
                return false;
            }
            case MotionEvent.ACTION_MOVE: {
                if (velocityTracker == null || paused) {
                    break;
                }
                velocityTracker.addMovement(event);
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                if (!swiping && Math.abs(dx) > slop && Math.abs(dy) < Math.abs(dx) / 2) {
                    swiping = true;
                    swipingSlop = dx > 0 ? slop : -slop;
                    processPendingDismisses();
                    list.requestDisallowInterceptTouchEvent(true);
                    // Stop the list's own handling of this gesture.
                    MotionEvent cancel = MotionEvent.obtain(event);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    list.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (swiping) {
                    View content = downRow.getChildAt(0);
                    content.setTranslationX(dx - swipingSlop);
                    content.setAlpha(Math.max(0f, Math.min(1f, 1f - 2f * Math.abs(dx) / width)));
                    return true;
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (velocityTracker == null) {
                    break;
                }
                float dx = event.getRawX() - downX;
                velocityTracker.addMovement(event);
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                float absVelocityX = Math.abs(velocityX);
                float absVelocityY = Math.abs(velocityTracker.getYVelocity());
                boolean dismiss = false;
                boolean toRight = false;
                if (swiping && Math.abs(dx) > width / 2) {
                    dismiss = true;
                    toRight = dx > 0;
                } else if (swiping && minFlingVelocity <= absVelocityX && absVelocityX <= maxFlingVelocity
                        && absVelocityY < absVelocityX) {
                    // A fling counts only in the direction of the swipe.
                    dismiss = (velocityX < 0) == (dx < 0);
                    toRight = velocityX > 0;
                }
                boolean consumed = swiping;
                if (dismiss) {
                    slideOut(downRow, downPosition, toRight ? width : -width);
                } else if (swiping) {
                    slideBack(downRow.getChildAt(0));
                }
                endGesture();
                return consumed;
            }
            case MotionEvent.ACTION_CANCEL: {
                if (velocityTracker == null) {
                    break;
                }
                if (swiping) {
                    slideBack(downRow.getChildAt(0));
                }
                endGesture();
                break;
            }
        }
        return false;
    }

    /**
     * Calls onDismiss for the pending row, if any, and restores that row.
     *
     * @return whether a row was pending
     */
    public boolean processPendingDismisses() {
        if (pendingRow == null) {
            return false;
        }
        ViewGroup row = pendingRow;
        pendingRow = null;
        callbacks.onDismiss(recyclerView, pendingPosition);
        View content = row.getChildAt(0);
        content.animate().cancel();
        content.setTranslationX(0);
        content.setAlpha(1);
        content.setVisibility(View.VISIBLE);
        row.getChildAt(1).setVisibility(View.GONE);
        return true;
    }

    /**
     * Hides the pending row's undo container and slides its content back.
     *
     * @return whether a row was pending
     */
    public boolean undoPendingDismiss() {
        if (pendingRow == null) {
            return false;
        }
        ViewGroup row = pendingRow;
        pendingRow = null;
        row.getChildAt(1).setVisibility(View.GONE);
        View content = row.getChildAt(0);
        content.setVisibility(View.VISIBLE);
        slideBack(content);
        return true;
    }

    private void slideOut(final ViewGroup row, final int position, int translationX) {
        row.getChildAt(0).animate().translationX(translationX).alpha(0).setDuration(animationTime)
                .withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        processPendingDismisses();
                        row.getChildAt(0).setVisibility(View.INVISIBLE);
                        row.getChildAt(1).setVisibility(View.VISIBLE);
                        pendingRow = row;
                        pendingPosition = position;
                    }
                });
    }

    private void slideBack(View content) {
        content.animate().translationX(0).alpha(1).setDuration(animationTime);
    }

    private void endGesture() {
        velocityTracker.recycle();
        velocityTracker = null;
        downRow = null;
        swiping = false;
    }
}
