/*
 * Holds a token and an id for an flp fetch request. The id is stored as text, so 42 becomes "42".
 */
package com.dalvevia.android.api.requests;

public class FlpFetchRequest extends Request {
    public String token;
    public String id;

    public FlpFetchRequest(int id, String token, String request){
        super(request);
        this.id = String.valueOf(id);
        this.token = token;
    }
}
