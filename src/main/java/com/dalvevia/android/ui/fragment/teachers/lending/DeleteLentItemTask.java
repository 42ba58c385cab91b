/*
 * Deletes one lent-item record on the server by its id for the current teacher. After a reported
 * success it refreshes the fragment's current tab, drops the row at the stored position, shows the
 * lent-item-deleted toast and finally has the swipe helper process its pending dismisses.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import com.swipe.dismiss.RecyclerScrollListener;
import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.http.api.LendingLibraryApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.utils.ToastUtils;

class DeleteLentItemTask implements ServerCallback {
    final LendingFragment fragment;
    final int itemId;
    final int position;
    /**
     * Swipe helper whose pending dismiss is finished only once the server confirms the delete.
     */
    final RecyclerScrollListener callback;

    DeleteLentItemTask(LendingFragment fragment, int itemId, int position, RecyclerScrollListener callback) {
        this.fragment = fragment;
        this.itemId = itemId;
        this.position = position;
        this.callback = callback;
    }

    @Override
    public Boolean execute() {
        return this.deleteLentItem();
    }

    @Override
    public void onSuccess(Object o) {
        this.onDeleted((Boolean) o);
    }

    public Boolean deleteLentItem() {
        LendingLibraryApi api = (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API);
        return api.deleteLentItem(App.getCurrentUser().getToken(),
                App.getCurrentUser().getTeacher_id(), itemId).success;
    }

    /**
     * When the result is false, no step runs and the swiped row stays pending.
     */
    public void onDeleted(Boolean o) {
        if (o) {
            fragment.refreshTab(fragment.currentTab2);
            // NOTE: only delete the row if successful
            fragment.adapter.notifyItemRemoved(position);
            ToastUtils.showShort(fragment.getActivity(), fragment.getString(R.string.lent_item_deleted));
            callback.processPendingDismisses();
        }
    }

    @Override
    public void onError(Exception e) {
        e.printStackTrace();
        // An exception is only printed and shown as a short toast.
        ToastUtils.showShort(fragment.getActivity(), e.getMessage());
    }
}
