/*
 * Deletes one folder, named by its id, for the given teacher, sending the session token with the
 * API key.
 */
package com.dalvevia.android.api.requests.resources;

import com.dalvevia.android.api.requests.Request;

public class DeleteFolderRequest extends Request {
    public String token;
    public int teacher_id;
    public final int id;

    public DeleteFolderRequest(String api_key, String token, int teacher_id, int folderId){
        super(api_key);
        this.token = token;
        this.teacher_id = teacher_id;
        this.id = folderId;
    }
}
