/*
 * Describes a change to one stored file: its description, target folder and who may view it. The
 * ViewType enum defined here is also used by AddFileRequest. The constructor can be called
 * directly, but Builder also sets new_folder to 0, so the flag is never null on that path. Builder
 * then lets callers ask for a new folder and set a view type before build returns the same
 * instance.
 */
package com.dalvevia.android.api.requests.resources;

import com.dalvevia.android.api.requests.Request;

public class EditFileRequest extends Request {
    public enum ViewType {
        studio, student
    }

    public String token;
    public Integer teacher_id;
    public final String description;
    public int folder_id;
    public final int id;

    /**
     * Stays studio until the Builder's addviewType sets another value.
     */
    public String view_type = ViewType.studio.toString(); // studio or student
    public String folder_name;
    public Integer new_folder; // 1 when a new folder is added
    public int student_ids[];

    public EditFileRequest(String  api_key, String token,
                           Integer teacher_id, String description,
                           int folder_id, int fileId){
        super(api_key);
        this.token = token;
        this.teacher_id = teacher_id;
        this.description = description;
        this.folder_id = folder_id;
        this.id = fileId;
    }

    public static class Builder{
        private final EditFileRequest editFileRequest;

        public Builder(String  api_key, String token,
                Integer teacher_id, String description,
                int folder_id, int fileId){
            editFileRequest = new EditFileRequest(api_key, token, teacher_id, description, folder_id, fileId);
            editFileRequest.new_folder = 0; // 0 unless addNewFolder is called
        }

        public Builder addNewFolder(int parentId, String folder_name){
            editFileRequest.new_folder = 1;
            editFileRequest.folder_name = folder_name;
            return this;
        }

        /**
         * A later call replaces both view_type and student_ids; a studio view keeps any ids
         * passed, even an empty array.
         */
        public Builder addviewType(ViewType type, int ... student_ids){
            editFileRequest.view_type = type.toString();
            if(type == ViewType.student && student_ids.length == 0){
                // an empty student list is sent as a single 0 id
                editFileRequest.student_ids = new int[] {0};
            }else {
                editFileRequest.student_ids = student_ids;
            }
            return this;
        }

        public EditFileRequest build(){
            return editFileRequest;
        }
    }
}
