/*
 * Fetches the current teacher's active Flp entries for the payee field, sorts them by name, and
 * installs both the dropdown adapter and a validator built from the same sorted array.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.FlpApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.MthApi.ApiTypes;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Flp;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

import java.util.Arrays;

class FlpLoadTask implements ServerCallback<Flp[]> {

	final PaymentEditFragment fragment;
	User user;

	FlpLoadTask(PaymentEditFragment fragment) {
		this.fragment = fragment;
		// The user is captured when the task is built, so its token and teacher id are the ones
		// the later fetch uses.
		this.user = App.getCurrentUser();
	}

	@Override
	public Flp[] execute() throws ServerException {
		return fetchFlps();
	}

	public Flp[] fetchFlps() throws ServerException {
		FlpApi flpApi = MthApi.getApi(ApiTypes.FLP_API);
		return flpApi.listFlps(user.getToken(), user.getTeacher_id(), "Active");
	}

	@Override
	public void onSuccess(Flp[] result) {
		// Skips all setup when the fragment has no activity, since the adapter needs it as a
		// context.
		if (fragment.getActivity() != null) {
			Flp[] flps = result;
			// Sorts the server's array in place, so the adapter and validator share that same
			// order.
			Arrays.sort(flps, new FlpNameComparator(this));
			FlpArrayAdapter adapter = new FlpArrayAdapter(this, fragment.getActivity(), R.layout.simple_spinner_dropdown_item, flps);
			fragment.payeeField.setAdapter(adapter);
			fragment.payeeField.setValidator(new FlpValidator(this, flps));
		}
	}

	@Override
	public void onError(Exception ex) {
		ToastUtils.showShort(fragment.getActivity(), ex.getMessage());
	}
}
