/*
 * Holds a token and a practice log id, kept in private fields here, for a practice log fetch
 * request.
 */
package com.dalvevia.android.api.requests;

public class PracticeLogFetchRequest extends Request {
    private String token;
    private Integer id;

    public PracticeLogFetchRequest(String route, String token, Integer id){
        super(route);
        this.token = token;
        this.id = id;
    }
}
