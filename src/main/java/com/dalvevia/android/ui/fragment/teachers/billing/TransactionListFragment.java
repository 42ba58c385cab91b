/*
 * Shows the teacher's transactions in an indexable, fast-scrolling list and reloads them from the
 * server on creation and on refresh. TransactionLoadTask builds and installs the adapter,
 * TransactionClickListener reads it to open a transaction, and the add action opens the
 * new-payment screen.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Transaction;
import com.dalvevia.android.ui.activity.teachers.transactions.PaymentNewActivity;
import com.dalvevia.android.ui.adapters.TransactionAdapter;
import com.dalvevia.android.ui.fragment.base.BaseListFragment;
import com.dalvevia.android.ui.view.IndexableListView;
import com.dalvevia.android.utils.LinearLayoutManagerWrapper;
import com.dalvevia.android.utils.RecyclerItemClickListener;

public class TransactionListFragment extends BaseListFragment {

	IndexableListView list;
	/**
	 * Null until the first load succeeds; each load then replaces it with a new adapter.
	 */
	TransactionAdapter adapter;


	@Override
	public Integer getTitleResId() {
		return R.string.transactions_list;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_payment_list, null);
		list = (IndexableListView) view.findViewById(R.id.list);
		LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(getActivity());
		list.setLayoutManager(layoutManager);
		list.setIsFastScrollEnabled(true);
		// Row taps reach TransactionClickListener through RecyclerItemClickListener.
		list.addOnItemTouchListener(new RecyclerItemClickListener(getActivity(), new TransactionClickListener(this)));
		loadTransactions();
		return view;
	}
	void loadTransactions() {
		// Each call starts a new load task; the list changes only when TransactionLoadTask
		// delivers its result.
		new ProgressDialogTask<Transaction[]>(getActivity(), new TransactionLoadTask(this)).execute();
	}

	@Override
	protected void onAddClicked() {
		// Uses request code 200, the same code used when opening a transaction.
		startActivityForResult(new Intent(getActivity(), PaymentNewActivity.class), 200);
	}

	@Override
	public void onRefresh() {
		loadTransactions();
	}
}
