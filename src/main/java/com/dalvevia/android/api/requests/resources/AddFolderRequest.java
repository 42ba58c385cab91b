/*
 * Creates a folder called folder_name under the folder parent_id for one teacher, sending the
 * session token and API key.
 */
package com.dalvevia.android.api.requests.resources;

import com.dalvevia.android.api.requests.Request;

public class AddFolderRequest extends Request {
    public final int parent_id;
    public final String folder_name;
    public String token;
    public int teacher_id;

    public AddFolderRequest(String apiKey, String token, int teacherId, String folder_name, int parent_id){
        super(apiKey);
        this.token = token;
        this.teacher_id = teacherId;
        this.parent_id = parent_id;
        this.folder_name = folder_name;
    }
}
