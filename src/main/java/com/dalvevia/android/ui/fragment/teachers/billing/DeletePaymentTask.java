/*
 * Deletes one bill's payment on the server and, on success, removes it from the list shown by
 * BillingByStudentFragment. execute makes the API call with the current user's token, and
 * onSuccess then updates the list, adapter, balance and activity result before reloading the
 * bills.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.app.Activity;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.PaymentApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Bill;
import com.dalvevia.android.utils.ToastUtils;

class DeletePaymentTask implements ServerCallback<Boolean> {

	final TransactionItemClickListener parent;
	final Bill bill;
	/**
	 * Index of the bill at the moment delete was confirmed; it is used to remove that row locally.
	 */
	final int position;

	DeletePaymentTask(TransactionItemClickListener parent, Bill bill, int position) {
		this.parent = parent;
		this.bill = bill;
		this.position = position;
	}

	@Override
	public Boolean execute() {
		return deletePayment();
	}

	public Boolean deletePayment() {
		PaymentApi paymentApi = MthApi.getApi(MthApi.ApiTypes.PAYMENT_API);
		return paymentApi.deletePayment(App.getCurrentUser().getToken(), bill.getPayment_id());
	}

	@Override
	public void onSuccess(Boolean result) {
		onPaymentDeleted(result);
	}

	public void onPaymentDeleted(Boolean result) {
		// A false result, or a fragment no longer attached, leaves the screen untouched.
		if (result && parent.fragment.isAdded()) {
			parent.fragment.bills.remove(position);
			parent.fragment.billsAdapter.notifyItemRemoved(position);
			ToastUtils.showShort(parent.activity, parent.fragment.getString(R.string.payment_deleted));
			// Take the removed bill back out of the running balance
			parent.fragment.balance += bill.getPayments() - bill.getCharges();
			// Example: a bill with payments 50 and charges 20 raises the balance by 30 before this
			// redraw.
			parent.fragment.updateBalance(parent.fragment.bills, parent.fragment.balance);
			// Marks the host activity's result as OK so whoever started it can see that data
			// changed.
			parent.fragment.getActivity().setResult(Activity.RESULT_OK);
			parent.fragment.loadBills();
		}
	}

	@Override
	public void onError(Exception ex) {
		ex.printStackTrace();
		ToastUtils.showShort(parent.activity, ex.getMessage());
	}
}
