/*
 * Fetches the current teacher's transactions for active students and installs them in
 * TransactionListFragment's list as a fresh TransactionAdapter.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.MthApi.ApiTypes;
import com.dalvevia.android.api.http.api.TransactionApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.Transaction;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.TransactionAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class TransactionLoadTask implements ServerCallback<Transaction[]> {

	final TransactionListFragment fragment;
	User user;

	TransactionLoadTask(TransactionListFragment fragment) {
		this.fragment = fragment;
		// The user captured here supplies the token and teacher id for the fetch.
		this.user = App.getCurrentUser();
	}

	@Override
	public Transaction[] execute() throws ServerException {
		return fetchTransactions();
	}

	public Transaction[] fetchTransactions() throws ServerException {
		TransactionApi transactionApi = MthApi.getApi(ApiTypes.TRANSACTION_API);
		return transactionApi.listTransactions(user.getToken(), user.getTeacher_id(), Student.Status.Active);
	}

	@Override
	public void onSuccess(Transaction[] result) {
		// Wrapped in an ArrayList so the adapter gets a resizable list rather than the fixed-size
		// array view.
		List<Transaction> transactions = new ArrayList<Transaction>(Arrays.asList(result));
		// Replaces any previous adapter, so each refresh rebuilds the list from scratch and
		// TransactionClickListener reads the new one.
		fragment.adapter = new TransactionAdapter(fragment.getActivity(), transactions);
		fragment.list.setAdapter(fragment.adapter);
	}

	@Override
	public void onError(Exception ex) {
		// On failure only the error message is shown, and the current list is left as it was.
		ToastUtils.showShort(fragment.getActivity(), ex.getMessage());
	}
}
