/*
 * Describes an upload of one file into a folder. The owner id is chosen from the user's
 * permission: a teacher, FLP or student user fills only the matching id field and leaves the other
 * two null. The package-private constructor is reached through Builder. Builder's optional steps
 * ask for a new folder and set who may view the file before build returns the same instance.
 */
package com.dalvevia.android.api.requests.resources;

import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.entities.User;

import retrofit.mime.TypedFile;

public class AddFileRequest extends Request {
    public final String token;
    public final String description;
    public final int folder_id;
    public final String name;
    public final TypedFile file_source;

    public final String permission;
    public Integer student_id = null;
    public Integer flp_id = null;
    public Integer teacher_id = null;
    /**
     * Stays studio until addviewType sets another value.
     */
    public String view_type = EditFileRequest.ViewType.studio.toString(); // studio or student
    public Integer new_folder; // 1 if u wanna add new folder else - null
    public String folder_name;
    /**
     * Stays null unless addviewType is called.
     */
    public int student_ids[];

    AddFileRequest(String apiKey, String token, User user,
                   String name, String description,
                   int folder_id, TypedFile file_source){
        super(apiKey);
        this.token = token;
        this.description = description;
        this.folder_id = folder_id;
        this.name = name;
        this.file_source = file_source;
        permission = user.getPermission();

        // The stored permission string must match a Permission constant name exactly. A string
        // that matches none makes valueOf throw IllegalArgumentException, and so does a constant
        // with no case below.
        switch(User.Permission.valueOf(user.getPermission())) {
            case Teacher:
                teacher_id = user.getTeacher_id();
                break;
            case FLP:
                flp_id = user.getFlp_id();
                break;
            case Student:
                student_id = user.getStudent_id();
                break;
            default:
                throw new IllegalArgumentException();
        }

    }

    public static class Builder {
        protected final AddFileRequest addFileRequest;

        public Builder(String apiKey, String token, User user,
                       String name, String description,
                       int folder_id, TypedFile file_source) {
            addFileRequest = new AddFileRequest(apiKey ,token, user, name, description, folder_id, file_source);
        }

        public Builder addNewFolder(int parentId, String folder_name){
            // new_folder stays null unless this is called; folder_id from the constructor is left
            // as given.
            addFileRequest.new_folder = 1;
            addFileRequest.folder_name = folder_name;
            return this;
        }

        public Builder addviewType(EditFileRequest.ViewType type, int ... student_ids){
            addFileRequest.view_type = type.toString();
            // Only a student view with no ids gets the substitute array; a studio view keeps
            // whatever ids were passed, even an empty array.
            if(type == EditFileRequest.ViewType.student && student_ids.length == 0){
                // an empty student list is sent as a single 0 id
                addFileRequest.student_ids = new int[]{0};
            }else {
                addFileRequest.student_ids = student_ids;
            }
            return this;
        }

        public AddFileRequest build(){
            return addFileRequest;
        }
    }
}
