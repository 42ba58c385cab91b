/*
 * Loads the current teacher's library items. If the fragment is still attached, it installs a new
 * LendingItemsAdapter over the result; errors become a short toast under the same attachment
 * check.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import com.dalvevia.android.App;
import com.dalvevia.android.api.http.api.LendingLibraryApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.LendingItem;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.LendingItemsAdapter;
import com.dalvevia.android.utils.ToastUtils;

class LendingItemsLoader implements ServerCallback<LendingItem[]> {
    final LendingFragment fragment;
    /**
     * Captured at construction, so later logins do not change which user's token and teacher id
     * are sent.
     */
    User user;

    LendingItemsLoader(LendingFragment fragment) {
        this.fragment = fragment;
        this.user = App.getCurrentUser();
    }

    @Override
    public LendingItem[] execute() {
        return loadItems();
    }

    public LendingItem[] loadItems() {
        LendingLibraryApi api = (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API);
        // The two trailing filters are passed as null, and the response's message field is cast
        // directly to LendingItem[].
        return (LendingItem[]) api.getItems(user.getToken(), user.getTeacher_id(), null, null).message;
    }

    @Override
    public void onSuccess(LendingItem[] o) {
        if (fragment.isAttached()) {
            LendingItemsAdapter adapter = new LendingItemsAdapter(fragment.getActivity(), o);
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
