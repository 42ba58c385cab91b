/*
 * Lists, fetches, resends, creates and previews invoices through an InvoiceService proxy from the
 * inherited rest adapter. The fixed API key string and the token are sent with each call, and each
 * response is unwrapped with getObject. Creation and preview take a builder and build the request
 * just before sending.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.InvoiceService;
import com.dalvevia.android.api.requests.InvoiceAddRequest;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.entities.Id;
import com.dalvevia.android.entities.Invoice;
import com.dalvevia.android.entities.InvoiceFlp;
import com.dalvevia.android.entities.InvoicePreview;

public class InvoiceApi extends MthApi {

    private InvoiceService service = getRestAdapter().create(InvoiceService.class);

    public Invoice[] listInvoicesForFlp(String token, int conditionCode, String searchKey, int offset, int limit, Request.Order order, int flpId) throws ServerException {
        // order is converted with toString without a null check, so it must be non-null here and
        // in listInvoiceHistory.
        return service.listInvoicesForFlp("YOUR_API_KEY", token, conditionCode, searchKey, offset, limit, order.toString(), flpId).getObject();
    }

    public InvoiceFlp[] listInvoiceHistory(String token, int conditionCode, String searchKey, int offset, int limit, Request.Order order) throws ServerException {
        return service.listInvoiceHistory("YOUR_API_KEY", token, conditionCode, searchKey, offset, limit, order.toString()).getObject();
    }

    public Invoice fetchInvoices(String token, int studentId) throws ServerException {
        return service.fetchInvoices("YOUR_API_KEY", token, studentId).getObject();
    }

    public InvoicePreview [] resendInvoice(String token, int studentId, int invoiceId, boolean sendCopyToMe) throws ServerException {
        // sendCopyToMe is sent as 1 or 0.
        return service.resendInvoice("YOUR_API_KEY", token, studentId, invoiceId, sendCopyToMe ? 1 : 0).getObject();
    }

    /**
     * addInvoice and previewInvoice accept the same builder type and differ only in endpoint and
     * result: an array of new ids versus one preview.
     */
    public Id[] addInvoice(InvoiceAddRequest.Builder builder) throws ServerException {
        InvoiceAddRequest request = builder.build();
        return service.addInvoice(request).getObject();
    }

    public InvoicePreview previewInvoice(InvoiceAddRequest.Builder builder) throws ServerException {
        InvoiceAddRequest request = builder.build();
        return service.previewInvoice(request).getObject();
    }
}
