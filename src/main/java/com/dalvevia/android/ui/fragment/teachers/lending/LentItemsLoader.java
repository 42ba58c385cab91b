/*
 * Loads the current teacher's lent items and, while the fragment is attached, swaps in a new
 * LentItemsAdapter over them; a failure shows its message as a toast under the same check.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import com.dalvevia.android.App;
import com.dalvevia.android.api.http.api.LendingLibraryApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.LentItem;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.LentItemsAdapter;
import com.dalvevia.android.utils.ToastUtils;

class LentItemsLoader implements ServerCallback<LentItem[]> {
    final LendingFragment fragment;
    /**
     * Read once from App when the loader is made; it supplies the token and teacher id for the
     * request.
     */
    User user;

    LentItemsLoader(LendingFragment fragment) {
        this.fragment = fragment;
        this.user = App.getCurrentUser();
    }

    @Override
    public LentItem[] execute() {
        return loadLentItems();
    }

    public LentItem[] loadLentItems() {
        LendingLibraryApi api = (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API);
        // Both filter arguments are null, and the response's message field is cast straight to
        // LentItem[].
        return (LentItem[]) api.getLentItems(user.getToken(), user.getTeacher_id(), null, null).message;
    }

    @Override
    public void onSuccess(LentItem[] o) {
        // The result is dropped when isAttached is false, since the adapter takes the fragment's
        // activity as its context.
        if (fragment.isAttached()) {
            LentItemsAdapter adapter = new LentItemsAdapter(fragment.getActivity(), o);
            fragment.updateAdapter(adapter);
        }
    }

    @Override
    public void onError(Exception e) {
        if (fragment.isAttached()) {
            ToastUtils.showShort(fragment.getActivity(), e.getMessage());
        }
    }
}
