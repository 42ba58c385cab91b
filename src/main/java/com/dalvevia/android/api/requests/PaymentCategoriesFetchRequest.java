/*
 * Holds a token and a possibly null teacher id for a payment categories fetch request.
 */
package com.dalvevia.android.api.requests;

public class PaymentCategoriesFetchRequest extends Request
{
    public String token;
    public Integer teacher_id;

    public PaymentCategoriesFetchRequest(String request, String token, Integer teacher_id){
        super(request);
        this.token = token;
        this.teacher_id = teacher_id;
    }
}
