/*
 * Server callback that fetches the current teacher's lending items and installs them as
 * suggestions in the lending fragment's library item field. execute runs the request; onSuccess
 * wraps the result in a LibraryItemSpinnerAdapter and opens the dropdown if the field has focus
 * outside editing mode; onError shows the error message in a short toast.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.LendingLibraryApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.LendingItem;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

class LibraryItemLoader implements ServerCallback<LendingItem[]>
{
    final LentItemNewFragment fragment;
    User user;

    LibraryItemLoader(LentItemNewFragment fragment)
    {
        this.fragment = fragment;
        // The user is captured at construction, so the token and teacher id sent are the ones
        // current when the loader was built.
        user = App.getCurrentUser();
    }

    @Override
    public LendingItem[] execute() throws ServerException
    {
        return loadItems();
    }

    public LendingItem[] loadItems() throws ServerException
    {
        return (LendingItem[]) ( (LendingLibraryApi) MthApi.getApi(MthApi.ApiTypes.LENDING_LIBRARY_API) )
                        .getItems(user.getToken(), user.getTeacher_id(), Integer.MAX_VALUE, 0)
                        .getObject();
    }

    @Override
    public void onSuccess(LendingItem[] obj)
    {
        // A detached fragment has no activity, so a late result is dropped rather than building an
        // adapter without a context.
        if (fragment.getActivity() != null) {
            // The same array serves both as the adapter's list and as its item array.
            fragment.adapter = new LibraryItemSpinnerAdapter(this, fragment.getActivity(), R.layout.support_simple_spinner_dropdown_item, obj, obj);

            fragment.acLibraryItem.setAdapter(fragment.adapter);
            if (fragment.acLibraryItem.hasFocus() && ! fragment.isEditing()) {
                fragment.acLibraryItem.showDropDown();
            }
        }
    }

    @Override
    public void onError(Exception e)
    {
        ToastUtils.showShort(fragment.getActivity(), e.getMessage());
    }
}
