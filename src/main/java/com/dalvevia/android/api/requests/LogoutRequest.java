/*
 * Holds only the session token for a logout request.
 */
package com.dalvevia.android.api.requests;

public class LogoutRequest extends Request{

    public LogoutRequest(String token, String request){
        super(request);
        this.token = token;
    }

    public String token;
}
