/*
 * Wraps the student web service. Each method hands the class API key and the caller's token to a
 * Retrofit proxy of StudentService. Reads return the parsed payload and declare ServerException;
 * note edits, deletes and announcements return only the reply's isSucccess flag. Adds and edits go
 * as a StudentAddRequest body.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.StudentService;
import com.dalvevia.android.api.requests.StudentAddRequest;
import com.dalvevia.android.entities.Student;

public class StudentApi extends MthApi {

    private static final String API_KEY = "YOUR_API_KEY";

    private StudentService service = MthApi.getRestAdapter().create(StudentService.class);

    public boolean editStudentNote(String token, int studentId, String note) {
        return service.editStudentNote(API_KEY, token, studentId, note).isSucccess();
    }

    public Student[] picklistStudents(String token, String sort) throws ServerException {
        return service.picklistStudents(API_KEY, token, sort).getObject();
    }

    /**
     * studioId is an Integer, so callers may pass null when no studio filter applies.
     */
    public Student[] listStudents(String token, Integer studioId, String sort) throws ServerException {
        return service.listStudents(API_KEY, token, studioId, sort).getObject();
    }

    public Student getStudent(String token, int studentId) throws ServerException {
        return service.getStudent(API_KEY, token, studentId).getObject();
    }

    public boolean deleteStudent(String token, int studentId) {
        return service.deleteStudent(API_KEY, token, studentId).isSucccess();
    }

    /**
     * The flag is inverted: a successful check means the name is free, so the result is false. A
     * ServerException goes to the inherited isUsedReply together with the message for a taken
     * username. studentId may be null.
     */
    public boolean isUserNameUsed(String token, String userName, Integer studentId) throws ServerException {
        try {
            return !service.isUserNameUsed(API_KEY, token, userName, studentId).isSucccess();
        } catch (ServerException e) {
            // the "not success" reply arrives as the ErrorHandler's ServerException, as in UserApi.isEmailUsed
            return isUsedReply(e, "Username already in use");
        }
    }

    public boolean sendAnnouncement(String token, int[] studentIds, String message) {
        return service.sendAnnouncement(API_KEY, token, studentIds, message).isSucccess();
    }

    /**
     * Add and edit build the same StudentAddRequest and differ only in its first constructor
     * argument, true here and false in editStudent, and in the service method called.
     */
    public Student addStudent(String token, Student student) throws ServerException {
        StudentAddRequest request = new StudentAddRequest(true, token, student, API_KEY);
        return service.addStudent(request).getObject();
    }

    public Student editStudent(String token, Student student) throws ServerException {
        StudentAddRequest request = new StudentAddRequest(false, token, student, API_KEY);
        return service.editStudent(request).getObject();
    }
}
