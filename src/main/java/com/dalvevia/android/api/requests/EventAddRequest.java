/*
 * Copies an Event into the flat public fields that the form converter sends. Booleans and the
 * all-day marker become 1 or 0, the students become an id array, and dates and times become
 * strings. The event must be non-null and must have a booking type, because that type is read
 * through toString.
 */
package com.dalvevia.android.api.requests;

import com.dalvevia.android.entities.BaseEntity;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.Student;

import java.util.ArrayList;
import java.util.List;

/**
 * This request is intended to add or edit an event using the same portion of JSON data.
 */
public class EventAddRequest extends Request {

    public String token;
    public Integer id;
    public Integer teacher_id;
    public Integer max_participants;
    public String booking_type;
    public int registration;
    public Integer[] student_ids;
    public String brief_desc;
    public Integer category_id;
    public Integer location_id;
    public String date;
    public int all_day_event;
    public Float cost;
    public String time;
    public Integer hours;
    public Integer minutes;
    public String repeat_type;
    public Integer frequency;
    public String start_date;
    public String end_date;
    public String repeat_days;
    public String month_repeat;
    public Integer nth;
    public Integer nth_day;
    public String day;
    public String notes;

    private static final Integer DEFAULT_MAX_PARTICIPANTS = 1;

    public EventAddRequest(String token, String apiKey, Event event) {
        super(apiKey);
        booking_type = Event.BookingType.booking.toString();
        this.token = token;
        id = event.getId();
        teacher_id = event.getUser_id();
        max_participants = event.getMax_participants();
        List<Integer> student_ids = new ArrayList<>();
        // A null or empty students array gives student_ids an empty array rather than null.
        if (event.getStudents() != null && event.getStudents().length > 0) {
            for (Student student : event.getStudents()) {
                student_ids.add(student.getId());
            }
        }
        max_participants = event.getMax_participants();
        booking_type = event.getBooking_type().toString();
        registration = event.getRegistration() ? 1 : 0;
        this.student_ids = student_ids.toArray(new Integer[student_ids.size()]);
        brief_desc = event.getBrief_desc();
        category_id = event.getCategory_id();
        location_id = event.getLocation_id();
        date = event.getDate();
        // Only the exact string "Y" counts as all-day; "y", "N" or null give 0.
        all_day_event = "Y".equals(event.getAll_day_event()) ? 1 : 0;
        cost = event.getCost();
        // The event's date-time is reduced to an hour-and-minute string, and hours and minutes
        // below carry the duration separately.
        time = BaseEntity.getJsonFormattedTimeHHMM(event.getDateTime());
        hours = event.getDurationHours();
        minutes = event.getDurationMinutes();
        repeat_type = event.getRepeat_type();
        frequency = event.getFrequency();
        // Start and end dates go through Request.getDateFormatted, the same formatter the other
        // request types use.
        start_date = Request.getDateFormatted(event.getStart_date());
        end_date = Request.getDateFormatted(event.getEnd_date());
        repeat_days = event.getRepeat_days();
        month_repeat = event.getMonth_repeat();
        nth = event.getNth();
        nth_day = event.getNth_day();
        day = event.getDay();
    }
}
