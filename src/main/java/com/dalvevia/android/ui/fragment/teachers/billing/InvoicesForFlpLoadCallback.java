/*
 * Fetches the invoices for the fragment's flp id from the invoice API and puts them in a new
 * InvoiceListAdapter. The request uses the current user's token, teacher id and permission, which
 * are read once when the callback is built. On error the exception message is shown as a short
 * toast.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.InvoiceApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Invoice;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.InvoiceListAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class InvoicesForFlpLoadCallback implements ServerCallback<Invoice[]> {

    final InvoicesForFlpFragment fragment;

    User user;

    InvoicesForFlpLoadCallback(InvoicesForFlpFragment fragment) {
        this.fragment = fragment;
        user = App.getCurrentUser();
    }

    @Override
    public Invoice[] execute() throws ServerException {
        return fetchInvoicesForFlp();
    }

    @Override
    public void onSuccess(Invoice[] invoices) {
        // Copied into an ArrayList because the adapter takes a list. Each load builds a new
        // adapter that replaces the previous one.
        ArrayList<Invoice> responseList = new ArrayList<>(Arrays.asList(invoices));
        fragment.adapter = new InvoiceListAdapter(fragment.getActivity(), responseList);
        fragment.listView.setAdapter(fragment.adapter);
    }

    public Invoice[] fetchInvoicesForFlp() throws ServerException {
        // The fixed arguments 0, 1000 and ascending order match those of the invoice history
        // request; the flp id is the only one that differs.
        return ((InvoiceApi) MthApi.getApi(MthApi.ApiTypes.INVOICE_API))
                .listInvoicesForFlp(user.getToken(), user.getTeacher_id(), user.getPermission(), 0, 1000, Request.Order.ASC, fragment.flpId);
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.showShort(fragment.getActivity(), e.getMessage());
    }
}
