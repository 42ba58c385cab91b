/*
 * Asks for a teacher's disk space figures, sending the teacher id with the session token.
 */
package com.dalvevia.android.api.requests.resources;

import com.dalvevia.android.api.requests.Request;

public class DiskSpaceRequest extends Request {
    public String token;
    public int teacher_id;

    public DiskSpaceRequest(String api_key, String token, int teacher_id){
        super(api_key);
        this.token = token;
        this.teacher_id = teacher_id;
    }
}
