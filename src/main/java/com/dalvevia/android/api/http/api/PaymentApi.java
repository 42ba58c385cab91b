/*
 * Maps payment actions onto PaymentService: add and edit build separate request objects carrying
 * token, API_KEY, teacher id and the Payment and report only success, while the fetches unwrap
 * their payload with getObject and so declare ServerException.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.PaymentService;
import com.dalvevia.android.api.requests.PaymentAddRequest;
import com.dalvevia.android.api.requests.PaymentEditRequest;
import com.dalvevia.android.entities.Payment;
import com.dalvevia.android.entities.PaymentCategory;

public class PaymentApi extends MthApi {

    private static final String API_KEY = "YOUR_API_KEY";

    private PaymentService service = MthApi.getRestAdapter().create(PaymentService.class);

    public boolean addPayment(String token, Integer teacherId, Payment payment) {
        return service.addPayment(new PaymentAddRequest(token, API_KEY, teacherId, payment)).isSucccess();
    }

    public boolean editPayment(String token, Integer teacherId, Payment payment) {
        return service.editPayment(new PaymentEditRequest(token, API_KEY, teacherId, payment)).isSucccess();
    }

    public Payment fetchPayments(String token, int teacherId, int paymentId) throws ServerException {
        // Returns the single Payment for paymentId, not an array, whatever the method name
        // suggests.
        return service.fetchPayments(API_KEY, token, teacherId, paymentId).getObject();
    }

    /**
     * paymentId is unboxed, so it must not be null.
     */
    public Boolean deletePayment(String token, Integer paymentId) {
        // Sends no teacher id; the payment id alone picks the record.
        return service.deletePayment(API_KEY, token, paymentId).isSucccess();
    }

    public PaymentCategory[] fetchPaymentCategories(String token, Integer teacherId) throws ServerException {
        return service.fetchPaymentCategories(API_KEY, token, teacherId).getObject();
    }
}
