/*
 * Carries a username to check along with a login_id; a null loginId is stored as 0 because the
 * field is a primitive int.
 */
package com.dalvevia.android.api.requests;

/**
 * Check if student username can be used.
 */
public class CheckStudentUsernameRequest extends Request {

    public String token;
    public String username;
    public int login_id;

    public CheckStudentUsernameRequest(String username, Integer loginId, String token, String apiKey) {
        super(apiKey);
        this.token = token;
        this.username = username;
        this.login_id = loginId == null ? 0 : loginId;
    }
}
