/*
 * Lists files at one level for the user's role. Exactly one of teacher_id, student_id or flp_id is
 * filled from the user's permission, and the other two stay null.
 */
package com.dalvevia.android.api.requests.resources;

import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.entities.User;

public class FileListRequest extends Request {
    public String token;
    public String permission;
    public Integer teacher_id = null;
    public Integer student_id = null;
    public Integer flp_id = null;
    public int level;

    public FileListRequest(String api_key, String token,
                           User user, int level){
        super(api_key);
        this.token = token;
        this.level = level;
        this.permission = user.getPermission().toString();

        // A permission string that matches no Permission constant, or a constant with no case
        // here, ends in IllegalArgumentException before any id is set.
        switch(User.Permission.valueOf(user.getPermission())) {
            case Student:
                student_id = user.getStudent_id();
                break;
            case FLP:
                flp_id = user.getFlp_id();
                break;
            case Teacher:
                teacher_id = user.getTeacher_id();
                break;
            default:
                throw new IllegalArgumentException();
        }
    }
}
