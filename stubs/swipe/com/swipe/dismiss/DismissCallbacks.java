// Stand-in for the swipe-to-dismiss library's dismiss callbacks (library not served).
package com.swipe.dismiss;

public interface DismissCallbacks<T> {
    boolean canDismiss(int position);

    /**
     * Called when a swiped row's pending dismiss is processed.
     */
    void onDismiss(T view, int position);
}
