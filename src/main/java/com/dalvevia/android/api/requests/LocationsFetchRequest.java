/*
 * Holds a token and a teacher id for a locations fetch request. Its constructor takes the token
 * before the request string.
 */
package com.dalvevia.android.api.requests;

public class LocationsFetchRequest extends Request{
    public String token;
    public Integer teacher_id;

    public LocationsFetchRequest(String token, String request, int teacher_id){
        super(request);
        this.token = token;
        this.teacher_id = teacher_id;
    }
}
