/*
 * Holds the session cookie as token and the payment id, both final and set once in the
 * constructor.
 */
package com.dalvevia.android.api.requests;

public class PaymentDeleteRequest extends Request{
    public final String token;
    public final int id;

    public PaymentDeleteRequest(String session_cookie, String request, int id){
        super(request);
        this.token = session_cookie;
        this.id = id;
    }
}
