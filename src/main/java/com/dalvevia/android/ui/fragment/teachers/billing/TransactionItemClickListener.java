/*
 * Handles taps on a student's bill rows: the delete-confirm view starts a server delete, the undo
 * view reloads the bills, and any other view opens the payment editor.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.swipe.dismiss.OnItemClickListener;
import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Bill;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.ui.activity.teachers.transactions.PaymentNewActivity;

class TransactionItemClickListener implements OnItemClickListener {

	final BillingByStudentFragment fragment;
	final FragmentActivity activity;

	TransactionItemClickListener(BillingByStudentFragment fragment, FragmentActivity activity) {
		this.fragment = fragment;
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		if (view.getId() == R.id.delete_confirm) {
			confirmDelete(position);
		}
		else if (view.getId() == R.id.delete_undo) {
			// Undo sends nothing to the server; it only reloads the bills.
			fragment.loadBills();
		}
		else {
			// The bill is converted to a Payment and sent to the editor with request code 100.
			Payment payment = Payment.fromBill(fragment.bills.get(position));
			Intent intent=new Intent(fragment.getActivity(), PaymentNewActivity.class);
			intent.putExtra("PAYMENT", payment);
			fragment.startActivityForResult(intent, 100);
		}
	}

	void confirmDelete(int position) {
		// The bill and position are captured now and passed to the delete task, which removes that
		// row once the server confirms.
		Bill bill = fragment.bills.get(position);
		new ProgressDialogTask<Boolean>(activity, new DeletePaymentTask(this, bill, position)).execute();
	}

}
