/*
 * Names one student to delete by id, with the session token and API key.
 */
package com.dalvevia.android.api.requests;

public class StudentDeleteRequest extends Request {
    private final String token;
    public int id;

    public StudentDeleteRequest(String api_key, String token, int id){
        super(api_key);
        this.token = token;
        this.id = id;
    }
}
