/*
 * Asks the invoice API for a preview of the fragment's invoice and opens the first returned URL in
 * PdfPreviewActivity. It makes the same resend call as ResendInvoiceCallback, but with true as the
 * last argument. InvoiceFragment runs it through loadTask, so a later load or preview cancels it.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.InvoiceApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.InvoicePreview;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.PdfPreviewActivity;
import com.dalvevia.android.utils.ToastUtils;

class PreviewInvoiceCallback implements ServerCallback<InvoicePreview[]> {

    final InvoiceFragment fragment;
    User user;

    PreviewInvoiceCallback(InvoiceFragment fragment) {
        this.fragment = fragment;
        user = App.getCurrentUser();
    }

    @Override
    public InvoicePreview[] execute() throws ServerException {
        return resendInvoice();
    }

    @Override
    public void onSuccess(InvoicePreview[] invoicePreviews) {
        // An empty array gets a fixed message instead of the viewer. When several previews come
        // back, only the first URL is opened.
        if (invoicePreviews.length == 0) {
            ToastUtils.showShort(fragment.getActivity(), "cannot get the preview PDF document");
        } else {
            PdfPreviewActivity.start(fragment
                    .getActivity(), invoicePreviews[0].getUrl());
        }
    }

    public InvoicePreview[] resendInvoice() throws ServerException {
        return ((InvoiceApi) MthApi.getApi(MthApi.ApiTypes.INVOICE_API))
                .resendInvoice(user.getToken(), user.getTeacher_id(), fragment.invoiceId, true);
    }

    @Override
    public void onError(Exception e) {
        ToastUtils.showShort(fragment.getActivity(), e.getMessage());
    }
}
