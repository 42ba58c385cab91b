package com.dalvevia.android.api.requests.resources;

import com.dalvevia.android.api.requests.Request;

/**
 * Fetches one folder by id for the given teacher, sending the session token with the API key.
 */
public class FetchFolderRequest extends Request {
    public String token;
    public int teacher_id;
    public final int id;


    public FetchFolderRequest(String api_key, String token, int teacher_id, int fileId){
        super(api_key);
        this.token = token;
        this.teacher_id = teacher_id;
        this.id = fileId;
    }
}
