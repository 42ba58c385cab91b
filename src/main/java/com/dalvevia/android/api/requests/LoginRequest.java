/*
 * Holds the username, the password and the persist_session string, passed through unchanged, for a
 * login request. It has no token field.
 */
package com.dalvevia.android.api.requests;

public class LoginRequest extends Request{

    public String username;
    public String password;
    public String persist_session;

    public LoginRequest(String username, String password, String persist,
                        String request){
        super(request);
        this.username = username;
        this.password = password;
        this.persist_session = persist;
    }
}
