/*
 * Loads a student's bills from the transaction API for BillingByStudentFragment through a
 * ProgressDialogTask. execute sends the current user's token and the transaction's flp id.
 * onSuccess copies the array into the fragment's bills, shows the balance with a zero delta and
 * installs a new BillAdapter. onError toasts the exception message.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.TransactionApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Bill;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.BillAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class BillsLoadCallback implements ServerCallback<Bill[]> {

    final BillingByStudentFragment fragment;

    User user;

    BillsLoadCallback(BillingByStudentFragment fragment) {
        this.fragment = fragment;
        // The user is read once, when the callback is built, and each request uses that user.
        user = App.getCurrentUser();
    }

    @Override
    public Bill[] execute() throws ServerException {
        return fetchBills();
    }

    @Override
    public void onSuccess(Bill[] bills) {
        // Copied into an ArrayList because Arrays.asList returns a fixed-size view of the array.
        fragment.bills = new ArrayList<>(Arrays.asList(bills));
        fragment.balance = 0;
        fragment.updateBalance(fragment.bills, fragment.balance);
        fragment.billsAdapter = new BillAdapter(fragment.getActivity(), fragment.bills);
        fragment.recyclerView.setAdapter(fragment.billsAdapter);
    }

    public Bill[] fetchBills() throws ServerException {
        return ((TransactionApi) MthApi.getApi(MthApi.ApiTypes.TRANSACTION_API))
                .listBillingHistory(user.getToken(), fragment.transaction.getFlp_id());
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.showShort(fragment.getActivity(), e.getMessage());
    }
}
