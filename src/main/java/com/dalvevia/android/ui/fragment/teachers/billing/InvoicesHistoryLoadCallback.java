/*
 * Fetches the teacher's invoice history, one InvoiceFlp per entry, from the invoice API and shows
 * it through a new InvoicesHistoryAdapter. The token, teacher id and permission come from the user
 * read when the callback is built. Errors appear as a short toast with the exception message.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.InvoiceApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.InvoiceFlp;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.InvoicesHistoryAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class InvoicesHistoryLoadCallback implements ServerCallback<InvoiceFlp[]> {

    final InvoicesHistoryFragment fragment;

    User user;

    InvoicesHistoryLoadCallback(InvoicesHistoryFragment fragment) {
        this.fragment = fragment;
        user = App.getCurrentUser();
    }

    @Override
    public InvoiceFlp[] execute() throws ServerException {
        return fetchHistory();
    }

    @Override
    public void onSuccess(InvoiceFlp[] invoiceFlps) {
        // Copied into an ArrayList for the adapter. Each successful load replaces the adapter,
        // which is also what the click listener reads.
        ArrayList<InvoiceFlp> flps = new ArrayList<>(Arrays.asList(invoiceFlps));
        fragment.adapter = new InvoicesHistoryAdapter(fragment.getActivity(), flps);
        fragment.listView.setAdapter(fragment.adapter);
    }

    public InvoiceFlp[] fetchHistory() throws ServerException {
        // Uses the same fixed 0, 1000 and ascending-order arguments as the per-flp invoice
        // request, but takes no flp id.
        return ((InvoiceApi) MthApi.getApi(MthApi.ApiTypes.INVOICE_API))
                .listInvoiceHistory(user.getToken(), user.getTeacher_id(), user.getPermission(), 0, 1000, Request.Order.ASC);
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.showShort(fragment.getActivity(), e.getMessage());
    }
}
