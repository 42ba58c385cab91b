/*
 * Deletes one file, named by its id, for the given teacher, sending the session token with the API
 * key.
 */
package com.dalvevia.android.api.requests.resources;

import com.dalvevia.android.api.requests.Request;

public class DeleteFileRequest extends Request {
    public String token;
    public int teacher_id;
    public final int id;


    public DeleteFileRequest(String api_key, String token, int teacher_id, int fileId){
        super(api_key);
        this.token = token;
        this.teacher_id = teacher_id;
        this.id = fileId;
    }
}
