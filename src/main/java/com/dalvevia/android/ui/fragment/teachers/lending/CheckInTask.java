/*
 * Checks in one lent item on the server for the current teacher. When the server reports success,
 * it refreshes the fragment's current tab, removes the row at the stored position and lets the
 * swipe helper finish its pending dismiss. onSuccess expects the Boolean that execute returns.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import com.swipe.dismiss.RecyclerScrollListener;
import com.dalvevia.android.App;
import com.dalvevia.android.api.http.api.LendingLibraryApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.utils.ToastUtils;

class CheckInTask implements ServerCallback {
    final LendingFragment fragment;
    final int itemId;
    final int position;
    final RecyclerScrollListener callback;

    CheckInTask(LendingFragment fragment, int itemId, int position, RecyclerScrollListener callback) {
        this.fragment = fragment;
        this.itemId = itemId;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public Boolean execute() {
        return this.checkIn();
    }

    @Override
    public void onSuccess(Object o) {
        this.onCheckedIn((Boolean) o);
    }

    public Boolean checkIn() {
        LendingLibraryApi api = (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API);
        return api.checkIn(App.getCurrentUser().getToken(),
                App.getCurrentUser().getTeacher_id(), itemId).success;
    }

    /**
     * On false nothing is touched here, so the row and the helper's pending dismiss are left as
     * they were.
     */
    public void onCheckedIn(Boolean o) {
        if (o) {
            fragment.refreshTab(fragment.currentTab2);
            // NOTE: only delete the row if successful
            fragment.adapter.notifyItemRemoved(position);
            callback.processPendingDismisses();
        }
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        // Errors only show the exception message as a short toast; the row stays in place.
        ToastUtils.showShort(fragment.getActivity(), e.getMessage());
    }
}
