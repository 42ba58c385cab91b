/*
 * Wraps the resources web service, which manages folders, files and disk space. Each public method
 * passes the class API key and the caller's token to a Retrofit proxy of ResourcesService. Lookups
 * and creations unwrap the reply with getObject and declare ServerException. Folder edits and
 * deletes return only the reply's isSucccess flag. listFiles picks which user id to send from the
 * caller's permission. addFile turns an AddFileRequest into separate TypedString values, with at
 * most four student ids.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.ResourcesService;
import com.dalvevia.android.api.requests.resources.AddFileRequest;
import com.dalvevia.android.entities.DiskSpace;
import com.dalvevia.android.entities.Id;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.entities.resources.File;
import com.dalvevia.android.entities.resources.Folder;

import retrofit.mime.TypedString;

public class ResourcesApi extends MthApi {

    private static final String API_KEY = "YOUR_API_KEY";

    /**
     * Created once per instance from the RestAdapter that MthApi.getRestAdapter() returns. The
     * service methods return values rather than taking callbacks, so each call here blocks until
     * the reply is parsed.
     */
    private ResourcesService service = MthApi.getRestAdapter().create(ResourcesService.class);

    public Id[] addFolder(String token, int teacherId, String folderName, int parentFolderId) throws ServerException {
        return service.addFolder(API_KEY, token, teacherId, folderName, parentFolderId).getObject();
    }

    public Folder[] listFolders(String token, int teacherId) throws ServerException {
        return service.listFolders(API_KEY, token, teacherId).getObject();
    }

    /**
     * Sends exactly one of the three id parameters and leaves the other two null, choosing it by
     * comparing the user's permission string with the Permission enum names. For example, a
     * Student user sends student_id = user.getStudent_id() with null teacher_id and flp_id. If the
     * permission matches none of the three, all ids stay null and only the permission string goes
     * with the folder id.
     */
    public File[] listFiles(String token, User user, int folderId) throws ServerException {

        Integer flp_id = null;
        Integer student_id = null;
        Integer teacher_id = null;

        if (User.Permission.FLP.toString().equals(user.getPermission())) {
            flp_id = user.getFlp_id();

        } else if (User.Permission.Student.toString().equals(user.getPermission())) {
            student_id = user.getStudent_id();

        } else if (User.Permission.Teacher.toString().equals(user.getPermission())) {
            teacher_id = user.getTeacher_id();

        }

        return service.listFiles(API_KEY, token, user.getPermission(),
                teacher_id, student_id, flp_id, folderId)
                .getObject();
    }

    public DiskSpace getDiskSpace(String token, int teacherId) throws ServerException {
        return service.getDiskSpace(API_KEY, token, teacherId).getObject();
    }

    public Folder fetchFolder(String token, int teacherId, int folderId) throws ServerException {
        return service.fetchFolder(API_KEY, token, teacherId, folderId).getObject();
    }

    public boolean editFolder(String token, int teacherId, int folderId, String folderName, int parentFolderId) {
        return service.editFolder(API_KEY, token, teacherId, folderId, folderName, parentFolderId).isSucccess();
    }

    public boolean deleteFolder(String token, int teacherId, int folderId) {
        return service.deleteFolder(API_KEY, token, teacherId, folderId).isSucccess();
    }

    public File fetchFile(String token, int teacherId, int fileId) throws ServerException {
        return service.fetchFile(API_KEY, token, teacherId, fileId).getObject();
    }

    /**
     * The reply payload for a file delete is a DiskSpace rather than the removed File, so callers
     * get the space figures from the same call.
     */
    public DiskSpace deleteFile(String token, int teacherId, int fileId) throws ServerException {
        return service.deleteFile(API_KEY, token, teacherId, fileId).getObject();
    }

    public File addFile(String token, AddFileRequest.Builder builder) throws ServerException {

        AddFileRequest request = builder.build();

        TypedString student_id0 = null;
        TypedString student_id1 = null;
        TypedString student_id2 = null;
        TypedString student_id3 = null;


        // A missing list becomes an empty array and is written back into the request object, so
        // the length checks below never see null.
        if (request.student_ids == null) {
            request.student_ids = new int[]{};
        }
        // The limit is enforced before any network call: five ids throw ServerException with "max
        // 4 students allowed" and nothing is sent.
        if (request.student_ids.length > MAX_STUDENTS) {
            throw new ServerException("max " + MAX_STUDENTS + " students allowed");
        }
        // Slots fill from the front in array order. For ids {7, 9}, student_id0 carries "7",
        // student_id1 carries "9", and the last two stay null.
        if (request.student_ids.length > 0) student_id0 = new TypedString("" + request.student_ids[0]);
        if (request.student_ids.length > 1) student_id1 = new TypedString("" + request.student_ids[1]);
        if (request.student_ids.length > 2) student_id2 = new TypedString("" + request.student_ids[2]);
        if (request.student_ids.length > 3) student_id3 = new TypedString("" + request.student_ids[3]);


        TypedString teacher_id = null;
        TypedString student_id = null;
        TypedString flp_id = null;

        // Values become text through string concatenation, so a teacher_id of 12 is sent as "12".
        // The null checks keep absent values null instead of producing the text "null".
        if (request.teacher_id != null) teacher_id = new TypedString("" + request.teacher_id);
        if (request.student_id != null) student_id = new TypedString("" + request.student_id);
        if (request.flp_id != null) flp_id = new TypedString("" + request.flp_id);

        TypedString newFolder = null;
        TypedString folderName = null;

        if (request.new_folder != null) newFolder = new TypedString("" + request.new_folder);
        if (request.folder_name != null) folderName = new TypedString("" + request.folder_name);

        // Arguments are positional and must follow ResourcesService.addFile's parameter order.
        // Key, token, permission, name, description, folder id and view_type are always wrapped,
        // while file_source is passed through as it is.
        return service.addFile(new TypedString(API_KEY),
                new TypedString(token), teacher_id, new TypedString(request.permission),
                student_id, flp_id, new TypedString(request.name),
                new TypedString(request.description),
                request.file_source,
                new TypedString(request.folder_id + ""), newFolder, folderName,
                new TypedString(request.view_type),
                student_id0, student_id1, student_id2, student_id3
        ).getObject();
    }

    private static final int MAX_STUDENTS = 4;

}
