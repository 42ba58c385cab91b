/*
 * Holds a fee id and a token for a fee delete request, passing the request string on to Request.
 */
package com.dalvevia.android.api.requests;

public class FeeDeleteRequest extends Request{
    public String token;
    public int fee_id;

    public FeeDeleteRequest(int fee_id, String request, String token){
        super(request);
        this.token = token;
        this.fee_id = fee_id;
    }
}
