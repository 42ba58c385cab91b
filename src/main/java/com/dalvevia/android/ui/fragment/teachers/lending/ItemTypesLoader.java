/*
 * Fetches the item type names from the server and gives them to a LendingItemDataHolder's type
 * field as drop-down suggestions.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.widget.ArrayAdapter;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.LendingLibraryApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

class ItemTypesLoader implements ServerCallback<String[]> {
    final LendingItemDataHolder holder;
    /**
     * Captured once in the constructor, so the token and id used by loadItemTypes belong to
     * whoever was logged in when the loader was created.
     */
    User user;

    ItemTypesLoader(LendingItemDataHolder holder) {
        this.holder = holder;
        this.user = App.getCurrentUser();
    }

    @Override
    public String[] execute() throws ServerException {
        return loadItemTypes();
    }

    public String[] loadItemTypes() throws ServerException {
        LendingLibraryApi api = (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API);
        String[] types = api.getItemTypes(user.getToken(), user.getId());
        return types;
    }

    @Override
    public void onSuccess(String[] o) {
        // Skips the update when the parent fragment has no activity, since the new adapter needs
        // it as its context.
        if (holder.parentFragment.getActivity() != null) {
            // Each load replaces the field's adapter with a new one over the returned array.
            ArrayAdapter adapter = new ArrayAdapter<String> (holder.parentFragment.getActivity(),
                    R.layout.support_simple_spinner_dropdown_item, o);
            holder.acType.setAdapter(adapter);
            if (holder.acType.hasFocus()) { // had focus while loading
                holder.acType.showDropDown();
            }
        }
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.showShort(holder.parentFragment.getActivity(), e.getMessage());
    }
}
