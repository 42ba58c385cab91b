/*
 * Turns calendar operations into calls on a CalendarService proxy made by the rest adapter
 * inherited from MthApi. Each method passes the same API key string and the session token, wraps
 * Date values in MthApiService.QueryDate, sends enums as their toString form and booleans as 1 or
 * 0. Reads unwrap the response with getObject and declare ServerException, while writes return
 * isSucccess. The permission-based listings share one routing rule: the caller's permission
 * decides which of the student, FLP or teacher id slots carries the entity id.
 */
package com.dalvevia.android.api.http.api;

import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.service.CalendarService;
import com.dalvevia.android.api.http.service.MthApiService;
import com.dalvevia.android.api.requests.EventAddRequest;
import com.dalvevia.android.api.requests.EventAttendancePaymentEditRequest;
import com.dalvevia.android.api.requests.EventEditRequest;
import com.dalvevia.android.api.requests.EventListRequest;
import com.dalvevia.android.api.requests.Request;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.EventCategory;
import com.dalvevia.android.entities.EventDate;
import com.dalvevia.android.entities.Location;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.logging.Logger;

import java.util.Date;

public class CalendarApi extends MthApi {

    /**
     * Created during construction through a field initializer, so getRestAdapter from MthApi must
     * already work at that point.
     */
    private CalendarService service = getRestAdapter().create(CalendarService.class);

    /**
     * Leaves the event id and limit null and delegates to the fuller overload.
     */
    public Event[] getEvents(String token, User user, Date startDate, Date endDate, Request.Order order, EventListRequest.Type type) throws ServerException {
        return getEvents(token, user, startDate, endDate, null, null, order, type);
    }

    /**
     * user must be non-null, because its permission is read for logging before anything else. Its
     * id, FLP id, teacher id and permission all go into the query. A null order or type is sent as
     * null rather than as a string.
     */
    public Event[] getEvents(String token, User user, Date startDate, Date endDate, Integer eventId, Integer limit, Request.Order order, EventListRequest.Type type) throws ServerException {
        Logger.log("getEvents, permission=" + user.getPermission());

        // descending order queries the range from its end
        if (order != null && order == Request.Order.DESC) {
            // With DESC, a request from A to B is sent as start B and end A. Any other order, or
            // null, leaves the range unchanged.
            Date temp = startDate;
            startDate = endDate;
            endDate = temp;
        }

        return service.getEvents("YOUR_API_KEY",
                token,
                new MthApiService.QueryDate(startDate),
                new MthApiService.QueryDate(endDate),
                user.getId(),
                user.getFlp_id(),
                user.getTeacher_id(),
                limit,
                order == null ? null : order.toString(),
                eventId,
                user.getPermission(),
                type == null ? null : type.toString()
        ).getObject();
    }

    public Event getEvent(String token, int eventId) throws ServerException {
        return service.getEvent("YOUR_API_KEY",
                token,
                eventId
        ).getObject();
    }

    /**
     * Queries from the given date with no end date, in ascending order. The arguments are
     * positional, so their order must match the parameter list of CalendarService.getEvents.
     */
    public Event[] getNextEventsForStudent(String token, Date date, int student_id, int limit, String event_type) throws ServerException {
        Logger.log("getEvents, student_id=" + student_id);

        return service.getEvents("YOUR_API_KEY",
                token,
                new MthApiService.QueryDate(date),
                null,
                student_id,
                null,
                limit,
                1,
                Request.Order.ASC.toString(),
                null,
                event_type,
                null
        ).getObject();
    }

    /**
     * Exactly one id slot receives entityId, chosen by permission. For example, Student with
     * entityId 42 sends studentId 42 and null for flpId and teacherId. A permission without a case
     * here sends all three as null. A null permission throws NullPointerException at the switch.
     */
    public Event[] getEventsByDate(String token, User.Permission permission, int entityId, Date startDate, Integer ofsset, Integer limit, Request.Order order) throws ServerException {
        Integer studentId = null;
        Integer flpId = null;
        Integer teacherId = null;
        switch (permission) {
            case Teacher:
                teacherId = entityId;
                break;
            case Student:
                studentId = entityId;
                break;
            case FLP:
                flpId = entityId;
                break;
        }
        // Pages by ofsset and limit, starting from startDate wrapped as a QueryDate.
        return service.getEventsByDate("YOUR_API_KEY",
                token,
                permission.toString(),
                studentId,
                flpId,
                teacherId,
                new MthApiService.QueryDate(startDate),
                ofsset,
                limit,
                order == null ? null : order.toString()
        ).getObject();
    }

    /**
     * Uses the same id routing as getEventsByDate, but without a start date.
     */
    public Event[] getUnreconciledEvents(String token, User.Permission permission, int entityId, Integer ofsset, Integer limit, Request.Order order) throws ServerException {
        Integer studentId = null;
        Integer flpId = null;
        Integer teacherId = null;
        switch (permission) {
            case Teacher:
                teacherId = entityId;
                break;
            case Student:
                studentId = entityId;
                break;
            case FLP:
                flpId = entityId;
                break;
        }
        return service.getUnreconciledEvents("YOUR_API_KEY",
                token,
                permission.toString(),
                studentId,
                flpId,
                teacherId,
                ofsset,
                limit,
                order == null ? null : order.toString()
        ).getObject();
    }

    /**
     * Uses the same id routing and paging as getUnreconciledEvents; only the service endpoint
     * differs.
     */
    public Event[] getUpcomingEvents(String token, User.Permission permission, int entityId, Integer ofsset, Integer limit, Request.Order order) throws ServerException {
        Integer studentId = null;
        Integer flpId = null;
        Integer teacherId = null;
        switch (permission) {
            case Teacher:
                teacherId = entityId;
                break;
            case Student:
                studentId = entityId;
                break;
            case FLP:
                flpId = entityId;
                break;
        }
        return service.getUpcomingEvents("YOUR_API_KEY",
                token,
                permission.toString(),
                studentId,
                flpId,
                teacherId,
                ofsset,
                limit,
                order == null ? null : order.toString()
        ).getObject();
    }

    /**
     * Uses the same id routing and paging again, sent to the history endpoint.
     */
    public Event[] getHistoryEvents(String token, User.Permission permission, int entityId, Integer ofsset, Integer limit, Request.Order order) throws ServerException {
        Integer studentId = null;
        Integer flpId = null;
        Integer teacherId = null;
        switch (permission) {
            case Teacher:
                teacherId = entityId;
                break;
            case Student:
                studentId = entityId;
                break;
            case FLP:
                flpId = entityId;
                break;
        }
        return service.getHistoryEvents("YOUR_API_KEY",
                token,
                permission.toString(),
                studentId,
                flpId,
                teacherId,
                ofsset,
                limit,
                order == null ? null : order.toString()
        ).getObject();
    }

    /**
     * Always sends Teacher permission, so only a teacher id can be given.
     */
    public Event[] getTodayEvents(String token, int teacherId, Integer ofsset, Integer limit, Request.Order order) throws ServerException {
        return service.getTodayEvents("YOUR_API_KEY",
                token,
                User.Permission.Teacher.toString(),
                teacherId,
                ofsset,
                limit,
                order == null ? null : order.toString()
        ).getObject();
    }

    /**
     * Returns one EventDate wrapper for the entity over the range. No order swap is applied here.
     */
    public EventDate getEventDates(String token, int entityId, Date startDate, Date endDate) throws ServerException {
        return service.getEventDates("YOUR_API_KEY",
                token,
                entityId,
                new MthApiService.QueryDate(startDate),
                new MthApiService.QueryDate(endDate)
        ).getObject();
    }

    public boolean deleteEvent(int deleteEventId, String token, int studentId, Event.Scope scope, String fullDate) {
        // scope is sent through toString, so it must not be null.
        return service.deleteEvent("YOUR_API_KEY", deleteEventId, token, studentId, scope.toString(), fullDate).isSucccess();
    }

    public boolean editAttendance(String token, int eventId, String fullDate, String attendance, String reason, boolean isPaid) {
        // isPaid is sent as 1 or 0.
        return service.editAttendance("YOUR_API_KEY",
                token, eventId, fullDate, attendance, reason, isPaid ? 1 : 0).isSucccess();
    }

    public EventCategory[] fetchCategories(String token, Integer filter) throws ServerException {
        // Unwraps the category array. filter may be null.
        return service.fetchCategories("YOUR_API_KEY", token, filter).getObject();
    }

    public Location[] fetchLocations(String token, Integer filter) throws ServerException {
        return service.fetchLocations("YOUR_API_KEY", token, filter).getObject();
    }

    public boolean addEvent(String token, Event event) {
        // Packs the token, key and event into the body of an EventAddRequest.
        EventAddRequest request = new EventAddRequest(token, "YOUR_API_KEY", event);
        return service.addEvent(request).isSucccess();
    }

    public boolean editEvent(String token, Event event, Event.Scope scope) {
        // The scope travels in the request body together with the event.
        EventEditRequest request = new EventEditRequest(token, "YOUR_API_KEY", event, scope);
        return service.editEvent(request).isSucccess();
    }

    public boolean editAttendancePayments(EventAttendancePaymentEditRequest.Builder builder) {
        // The request is built here, just before sending, from whatever the caller set on the
        // builder.
        EventAttendancePaymentEditRequest request = builder.build();
        return service.editAttendancePayments(request).isSucccess();
    }
}
