/*
 * Holds a token and a practice log id for a practice log delete request.
 */
package com.dalvevia.android.api.requests;

public class PracticeLogDeleteRequest extends Request {
    public String token;
    public Integer id;

    public PracticeLogDeleteRequest(String route, String token, Integer id){
        super(route);
        this.token = token;
        this.id = id;
    }
}
