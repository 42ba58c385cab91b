/*
 * Carries out the save started by ItemEditFragment.save. execute reads the form through readItem
 * and calls updateItem or insertItem depending on isEditing, returning that Boolean. onSuccess
 * passes the result to onSaved, which records a Success event and closes the form, or turns a
 * false result into an error. onError records a Fail event and shows the message as a short toast.
 */
package com.dalvevia.android.ui.fragment.base;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

class SaveItemCallback implements ServerCallback {

    final ItemEditFragment fragment;
    final String action;
    User user;

    SaveItemCallback(ItemEditFragment fragment, String action) {
        this.fragment = fragment;
        this.action = action;
        this.user = App.getCurrentUser();
    }

    @Override
    public Object execute() throws ServerException {
        return saveItem();
    }

    @Override
    public void onSuccess(final Object result) {
        onSaved((Boolean) result);
    }

    public Boolean saveItem() throws ServerException {
        // The form is read when execute runs, not when the callback is constructed.
        Object item = fragment.readItem();
        if (fragment.isEditing())
            return fragment.updateItem(item);
        else
            return fragment.insertItem(item);
    }


    public void onSaved(final Boolean success) {
        // A false answer keeps the form open, as an error does.
        if (!success) {
            onError(new Exception(fragment.getString(R.string.itemeditfragment_item_not_saved)));
            return;
        }
        App.getSettings().trackEvent("Edit item",action, "Success");
        fragment.closeAfterSave();
    }

    @Override
    public void onError(Exception e) {
        App.getSettings().trackEvent("Edit item",action, "Fail");
        ToastUtils.showShort(this.fragment.getActivity(), e.getMessage());
    }
}
