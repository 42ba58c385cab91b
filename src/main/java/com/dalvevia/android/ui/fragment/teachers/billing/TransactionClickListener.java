/*
 * Opens the per-student payment list for a tapped transaction row, but only when that row has some
 * activity.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.content.Intent;
import android.view.View;

import com.swipe.dismiss.OnItemClickListener;
import com.dalvevia.android.entities.Transaction;
import com.dalvevia.android.ui.activity.teachers.transactions.PaymentListByStudentsActivity;
import com.dalvevia.android.ui.adapters.DataItem;

class TransactionClickListener implements OnItemClickListener {

	final TransactionListFragment fragment;

	TransactionClickListener(TransactionListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position) {
		// Section headers are not transactions and are ignored.
		if (!fragment.adapter.isSectionHeader(position)) {
			Transaction transaction = (Transaction) ((DataItem) fragment.adapter.getItemAt(position)).getItem() ;
			float balance = transaction.getBalance();
			// Opens only if payments or charges are positive or the balance is non-zero in either
			// direction; a row with 0, 0 and 0 is skipped.
			if (transaction.getPayments()> 0 || transaction.getCharges() > 0 || Math.abs(balance) > 0) {
				Intent intent = new Intent(fragment.getActivity(), PaymentListByStudentsActivity.class);
				intent.putExtra("transaction", transaction);
				// Request code 200 is the same one TransactionListFragment uses when adding a
				// payment.
				fragment.startActivityForResult(intent, 200);
			}
		}
	}
}
