/*
 * Fetches the teacher's payment categories and installs them as the category field's suggestions.
 * When an existing payment is being edited, it also puts that payment's saved category into the
 * field, using a case-insensitive match against the loaded list.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.MthApi.ApiTypes;
import com.dalvevia.android.api.http.api.PaymentApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.PaymentCategory;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.PaymentCategoryAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class PaymentCategoryLoadTask implements ServerCallback<PaymentCategory[]> {

	final PaymentEditFragment fragment;
	User user;

	PaymentCategoryLoadTask(PaymentEditFragment fragment) {
		this.fragment = fragment;
		this.user = App.getCurrentUser();
	}

	@Override
	public PaymentCategory[] execute() throws ServerException {
		return fetchCategories();
	}

	public PaymentCategory[] fetchCategories() throws ServerException {
		PaymentApi paymentApi = MthApi.getApi(ApiTypes.PAYMENT_API);
		return paymentApi.fetchPaymentCategories(user.getToken(), user.getTeacher_id());
	}

	@Override
	public void onSuccess(PaymentCategory[] result) {
		// Copied into an ArrayList so the adapter receives a resizable list rather than the
		// fixed-size array view.
		List<PaymentCategory> categories = new ArrayList<PaymentCategory>(Arrays.asList(result));
		// Nothing is installed once the fragment has lost its activity.
		if (fragment.getActivity() != null) {
			PaymentCategoryAdapter adapter = new PaymentCategoryAdapter(fragment.getActivity(), categories);
			fragment.categoryField.setAdapter(adapter);
			// New payments keep the default category text that onCreateView set.
			if (fragment.isEditing()) {
				String category = ((Payment) fragment.item).getPayment_category();
				for (int i = 0; i < adapter.getCount(); i++) {
					// Example: a saved "lesson" matches a listed "Lesson"; the saved spelling is
					// what goes into the field, and the loop stops at the first match.
					if (adapter.getItem(i).getPayment_category().equalsIgnoreCase(category)) {
						fragment.categoryField.setText(category);
						fragment.categoryField.setSelection(i);
						return;
					}
				}
				// Saved category is not listed: fall back to the first one
				if (adapter.getCount() > 0) fragment.categoryField.setText(adapter.getItem(0).getPayment_category());
			}
		}
	}

	@Override
	public void onError(Exception ex) {
		ToastUtils.showShort(fragment.getActivity(), ex.getMessage());
	}
}
