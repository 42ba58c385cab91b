/*
 * Server callback that asks the invoice API to preview the invoice the fragment's form currently
 * describes, then opens the returned URL in the PDF preview activity. execute builds the request
 * through fragment.buildRequest and makes the call. onSuccess receives its result, and onError
 * shows the exception message as a short toast.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.InvoiceApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.requests.InvoiceAddRequest;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.InvoicePreview;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.activity.PdfPreviewActivity;
import com.dalvevia.android.utils.ToastUtils;

class PreviewTask implements ServerCallback {
    final InvoiceCreateFragment fragment;
    User user;

    PreviewTask(InvoiceCreateFragment fragment) {
        this.fragment = fragment;
        user = App.getCurrentUser();
    }

    @Override
    public Object execute() throws ServerException {
        return requestPreview();
    }
    @Override
    public void onSuccess(Object result) {
        // The cast holds because execute returns the InvoicePreview produced by requestPreview.
        openPreview((InvoicePreview) result);
    }

    public InvoicePreview requestPreview() throws ServerException {
        InvoiceAddRequest.Builder request = fragment.buildRequest();
        return ((InvoiceApi) MthApi.getApi(MthApi.ApiTypes.INVOICE_API)).previewInvoice(request);
    }

    public void openPreview(InvoicePreview result) {
        PdfPreviewActivity.start(fragment.getActivity(), result.getUrl());
    }

    @Override
    public void onError(Exception ex) {
        ToastUtils.showShort(fragment.getActivity(), ex.getMessage());
    }


}
