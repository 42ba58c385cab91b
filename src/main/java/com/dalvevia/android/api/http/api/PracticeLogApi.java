/*
 * Routes practice-log listing, adding, editing and deleting through PracticeLogService. Both list
 * methods end in the same listPracticeLogs call with teacher, flp and student id slots, any of
 * which may be null, plus an optional order sent as its toString text or as null. Adds and edits
 * both build a PracticeLogAddRequest and report only success.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.PracticeLogService;
import com.dalvevia.android.api.requests.PracticeLogAddRequest;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.entities.PracticeLog;
import com.dalvevia.android.entities.User;

public class PracticeLogApi extends MthApi {

    private static final String API_KEY = "YOUR_API_KEY";

    private PracticeLogService service = MthApi.getRestAdapter().create(PracticeLogService.class);

    /**
     * Lists the logs of the signed-in parent or student: entityId goes into the id slot its
     * permission names.
     */
    public PracticeLog[] listPracticeLogsForMe(String token, String startDate, User.Permission permission, int entityId, Request.Order order) throws ServerException {
        Integer teacherId = null;
        Integer flpId = null;
        Integer studentId = null;
        // A null permission throws NullPointerException here; any value other than these three
        // cases leaves all three ids null.
        switch (permission) {
            case Teacher:
                teacherId = entityId;
                break;
            case FLP:
                flpId = entityId;
                break;
            case Student:
                studentId = entityId;
                break;
        }
        return service.listPracticeLogs(API_KEY, token, startDate, teacherId, flpId, studentId,
                order == null ? null : order.toString()).getObject();
    }

    public PracticeLog[] listPracticeLogsForStudent(String token, String startDate, Integer teacherId, int studentId, Request.Order order) throws ServerException {
        // The flp slot is always null here, and teacherId, being boxed, may be passed as null.
        return service.listPracticeLogs(API_KEY, token, startDate, teacherId, null, studentId,
                order == null ? null : order.toString()).getObject();
    }

    public boolean addPracticeLog(String token, PracticeLog practiceLog, Integer teacherId, Integer flpId, int studentId) {
        return service.addPracticeLog(new PracticeLogAddRequest(API_KEY, token, practiceLog, teacherId, flpId, studentId)).isSucccess();
    }

    /**
     * studentId is null when the log was opened for editing; 0 is then sent, the log id names it.
     */
    public boolean editPracticeLog(String token, PracticeLog practiceLog, Integer flpId, Integer studentId) {
        // The teacher slot is always null on edit; for example studentId 12 goes out as 12, and
        // null as 0.
        return service.editPracticeLog(new PracticeLogAddRequest(API_KEY, token, practiceLog, null, flpId,
                studentId == null ? 0 : studentId)).isSucccess();
    }

    /**
     * Sends only the log id, with no owner ids.
     */
    public Boolean deletePracticeLog(String token, int id) {
        return service.deletePracticeLog(API_KEY, token, id).isSucccess();
    }
}
