/*
 * Fetches the current teacher's fees and credits through FeeApi in ascending order and installs
 * them in the list fragment. The user is captured at construction, so a later change of current
 * user does not affect a load already created.
 */
package com.dalvevia.android.ui.fragment.teachers.fees;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.FeeApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Fee;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.FeesAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class FeeLoadCallback implements ServerCallback<Fee[]> {
    final FeeListFragment fragment;
    User user;

    FeeLoadCallback(FeeListFragment fragment_) {
        fragment = fragment_;
        user = App.getCurrentUser();
    }

    @Override
    public Fee[] execute() throws ServerException {
        return execute2();
    }

    public Fee[] execute2() throws ServerException {
        return ((FeeApi) MthApi.getApi(MthApi.ApiTypes.FEE_API)).listFeesOrCredits(
                user.getToken(),
                user.getTeacher_id(),
                user.getPermission(),
                Request.Order.ASC,
                true,
                true);
    }

    @Override
    public void onSuccess(Fee[] fees) {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList, which lets
        // FeeDeleteCallback remove rows. A new adapter is built on each load.
        fragment.fees = new ArrayList<Fee>(Arrays.asList(fees));
        fragment.adapter = new FeesAdapter(fragment.getActivity(), fragment.fees);
        fragment.feeList.setAdapter(fragment.adapter);
    }

    @Override
    public void onError(Exception result) {
        // On failure the previous list and adapter stay in place.
        ToastUtils.showShort(fragment.getActivity(), result.getMessage());
    }

}
