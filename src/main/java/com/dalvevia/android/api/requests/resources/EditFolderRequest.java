/*
 * Changes one folder: id names the folder, while folder_name and parent_id give its new name and
 * parent. These are sent with the teacher id and session token.
 */
package com.dalvevia.android.api.requests.resources;

import com.dalvevia.android.api.requests.Request;

public class EditFolderRequest extends Request {
    public final int parent_id;
    public final String folder_name;
    public final int id;
    public String token;
    public int teacher_id;

    public EditFolderRequest(String api_key, String token,
                             int teacher_id, int fileId,
                             String folder_name, int parent_id){
        super(api_key);
        this.token = token;
        this.teacher_id = teacher_id;
        // The argument called fileId fills the id of the folder being edited.
        this.id = fileId;
        this.folder_name = folder_name;
        this.parent_id = parent_id;
    }
}
