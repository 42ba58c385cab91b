/*
 * Wraps the transaction web service: lists a student's transactions filtered by status, and a
 * teacher's billing history. Both calls send the class API key and token.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.TransactionService;
import com.dalvevia.android.entities.Bill;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.Transaction;

public class TransactionApi extends MthApi {

    private static final String API_KEY = "YOUR_API_KEY";

    private TransactionService service = MthApi.getRestAdapter().create(TransactionService.class);

    /**
     * status.toString() runs before the request, so a null status throws NullPointerException.
     * student_id is an Integer and may be null.
     */
    public Transaction[] listTransactions(String token, Integer student_id, Student.Status status) throws ServerException {
        return service.listTransactions(API_KEY, token, student_id, status.toString()).getObject();
    }

    public Bill[] listBillingHistory(String token, int teacherId) throws ServerException {
        return service.listBillingHistory(API_KEY, token, teacherId).getObject();
    }
}
