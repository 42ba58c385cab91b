/*
 * Re-sends the fragment's invoice through the invoice API and confirms with a toast. It makes the
 * same call as PreviewInvoiceCallback but with false as the last argument. InvoiceFragment runs it
 * outside loadTask, so loads and previews never cancel it.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.InvoiceApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.InvoicePreview;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

class ResendInvoiceCallback implements ServerCallback<InvoicePreview[]> {

    final InvoiceFragment fragment;

    User user;

    ResendInvoiceCallback(InvoiceFragment fragment) {
        this.fragment = fragment;
        user = App.getCurrentUser();
    }

    @Override
    public InvoicePreview[] execute() throws ServerException {
        return resendInvoice();
    }

    @Override
    public void onSuccess(InvoicePreview[] invoicePreviews) {
        // Reports success whatever the array holds, even when it is empty; the previews are not
        // used.
        ToastUtils.showShort(fragment.getActivity(), fragment.getString(R.string.invoice_has_been_resent));
    }

    public InvoicePreview[] resendInvoice() throws ServerException {
        // The user's token and teacher id come from the user read when the callback was built.
        return ((InvoiceApi) MthApi.getApi(MthApi.ApiTypes.INVOICE_API))
                .resendInvoice(user.getToken(), user.getTeacher_id(), fragment.invoiceId, false);
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.showShort(fragment.getActivity(), e.getMessage());
    }
}
