/*
 * Holds a token and one fee id for a fee fetch request. The int argument is boxed into the Integer
 * field.
 */
package com.dalvevia.android.api.requests;

public class FeeFetchRequest extends Request{
    public String token;
    public Integer fee_id;

    public FeeFetchRequest(String request, String token, int fee_id){
        super(request);
        this.token = token;
        this.fee_id = fee_id;
    }
}
