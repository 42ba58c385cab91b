package com.dalvevia.android.ui.fragment.base;

import android.support.v7.widget.RecyclerView;

import com.dalvevia.android.utils.LinearLayoutManagerWrapper;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public static String TAG = EndlessScrollListener.class.getSimpleName();

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 5;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotal = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;

    private LinearLayoutManagerWrapper layoutManager;

    int totalItemCount, firstVisibleItem, visibleItemCount;

    public EndlessScrollListener(LinearLayoutManagerWrapper layoutManager) {
        this.layoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        visibleItemCount = recyclerView.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItem = layoutManager.findFirstVisibleItemPosition();

        if (loading) {
            // A load counts as finished only once the item count grows past the last recorded
            // total. If a page adds no items, loading stays true and no further page is requested.
            if (totalItemCount > previousTotal) {
                loading = false;
                previousTotal = totalItemCount;
            }
        }
        // Example: 40 items, 10 on screen, first visible 25. Then 40 - 10 = 30 <= 25 + 5 = 30, so
        // the next page loads.
        if (!loading
                && (totalItemCount - visibleItemCount) <= (firstVisibleItem + visibleThreshold)) {
            // End has been reached
            currentPage++;
            loadNextPage(currentPage);
            loading = true;
        }
    }

    // Defines the process for actually loading more data based on page
    public abstract void loadNextPage(int v);

    /**
     * Call this when the list is cleared, so paging restarts from page 0 and the next growth in
     * item count ends the wait.
     */
    public void resetState() {
        this.layoutManager.reset();
        this.currentPage = 0;
        this.previousTotal = 0;
        this.loading = true;
    }

}
