/*
 * Server callback that loads one Flp by id and fills the student edit fragment with it. execute
 * does the network fetch with the current user's token; onSuccess stores the Flp in the select
 * button's tag and fills the fields; onError shows the message as a short toast.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.FlpApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Flp;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

class FlpLoadTask implements ServerCallback {

	final FlpSelectionListener owner;
	final Integer flpId;
	User user;

	FlpLoadTask(FlpSelectionListener owner, Integer flpId) {
		this.owner = owner;
		this.flpId = flpId;
		// The user is read once, at construction, and its token is used by the later fetch.
		this.user = App.getCurrentUser();
	}

	@Override public Object execute() throws ServerException {
		return fetchFlp();
	}

	@Override public void onSuccess(Object flp) {
		applyFlp((Flp) flp);
	}

	public Flp fetchFlp() throws ServerException {
		final FlpApi flpApi = MthApi.getApi(MthApi.ApiTypes.FLP_API);
		return flpApi.getFlp(user.getToken(), flpId);
	}

	public void applyFlp(Flp flp) {
		owner.owner.owner.selectFlpButton.setTag(flp);
		owner.owner.owner.fillFlpFields(flp);
	}

	@Override public void onError(Exception e) {
		ToastUtils.showShort(owner.owner.owner.getActivity(), e.getMessage());
	}
}
