/*
 * Server callback that fetches the active Flp items for the current user's teacher id. It fills
 * the picker's list with them, or shows the error message as a short toast.
 */
package com.dalvevia.android.ui;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.FlpApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Flp;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class FlpLoadCallback implements ServerCallback<Flp[]> {
    final FlpPickerFragment fragment;
    User user;

    FlpLoadCallback(FlpPickerFragment fragment1) {
        this.fragment = fragment1;
        // The user is read once, at construction. Its token and teacher id are then used for every
        // fetch by this callback.
        this.user = App.getCurrentUser();
    }

    @Override
    public Flp[] execute() throws ServerException {
        return fetchFlps();
    }

    public Flp[] fetchFlps() throws ServerException {
        return ((FlpApi) MthApi.getApi(MthApi.ApiTypes.FLP_API)).listFlps(this.user.getToken(), this.user.getTeacher_id(), "Active");
    }

    @Override
    public void onSuccess(Flp[] result) {
        // Copies the result into an ArrayList so the adapter holds a resizable list instead of the
        // fixed-size Arrays.asList view. The adapter replaces any earlier one on the fragment.
        this.fragment.adapter = new FlpAdapter(this, this.fragment.getActivity(), 17367043, new ArrayList(Arrays.asList(result)));
        this.fragment.listView.setAdapter(this.fragment.adapter);
    }

    @Override
    public void onError(Exception ex) {
        ToastUtils.showShort(this.fragment.getActivity(), ex.getMessage());
    }
}
