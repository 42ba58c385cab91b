/*
 * Lists a teacher's folders, sending the teacher id with the session token and API key.
 */
package com.dalvevia.android.api.requests.resources;

import com.dalvevia.android.api.requests.Request;

public class FolderListRequest extends Request {
    public String token;
    public int teacher_id;

    public FolderListRequest(String api_key, String token, int teacher_id){
        super(api_key);
        this.token = token;
        this.teacher_id = teacher_id;
    }
}
