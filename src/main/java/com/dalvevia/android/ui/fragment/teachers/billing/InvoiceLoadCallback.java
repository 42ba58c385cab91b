/*
 * Fetches one invoice by the fragment's invoiceId and shows it in the fragment's list. It
 * implements the raw ServerCallback type, so execute returns Object and onSuccess casts the result
 * back to Invoice. showInvoice stores the invoice on the fragment and builds an InvoiceAdapter for
 * it. Errors appear as a short toast with the exception message.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.InvoiceApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Invoice;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.InvoiceAdapter;
import com.dalvevia.android.utils.ToastUtils;

class InvoiceLoadCallback implements ServerCallback {

    final InvoiceFragment fragment;

    User user;

    InvoiceLoadCallback(InvoiceFragment fragment) {
        this.fragment = fragment;
        user = App.getCurrentUser();
    }

    @Override
    public Object execute() throws ServerException {
        return fetchInvoice();
    }

    @Override
    public void onSuccess(Object result) {
        // The cast holds because execute returns only what fetchInvoice returns.
        showInvoice((Invoice) result);
    }

    public Invoice fetchInvoice() throws ServerException {
        return ((InvoiceApi) MthApi.getApi(MthApi.ApiTypes.INVOICE_API))
                .fetchInvoices(user.getToken(), fragment.invoiceId);
    }

    public void showInvoice(Invoice invoice) {
        // Kept on the fragment; a new adapter replaces the list contents on every load.
        fragment.invoice = invoice;
        InvoiceAdapter adapter = new InvoiceAdapter(fragment.getActivity(), invoice);
        fragment.listView.setAdapter(adapter);
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.showShort(fragment.getActivity(), e.getMessage());
    }
}
