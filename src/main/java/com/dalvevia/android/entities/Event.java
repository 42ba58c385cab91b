/*
 * Holds one calendar event as exchanged with the server and passed between components as a
 * Parcelable through CREATOR. Date and time are kept as server text, so setDateValue and
 * setTimeValue format Date values into them, and getDateTime parses them back before
 * getDateTimeDurationFormatted builds a display string. The nested enums pair the server's text
 * values for repeat, month repeat, scope, status and booking type with labels, string resources or
 * colours. The student and contact arrays feed the name and initials helpers.
 */
package com.dalvevia.android.entities;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.reports.Contact;
import com.google.gson.annotations.SerializedName;

import java.text.DateFormat;
import java.util.Date;

public class Event extends ParcelableEntity {

    /**
     * The tag is the server's repeat_type value; toString is the label the repeat spinner shows.
     * none is never shown, so its label equals its tag.
     */
    public enum RepeatType {
        none("none", "none"), daily("daily", "Daily"), weekly("weekly", "Weekly"), monthly("monthly", "Monthly"), yearly("yearly", "Yearly");

        private final String tag;
        private final String label;

        RepeatType(String tag, String label) {
            this.tag = tag;
            this.label = label;
        }

        /**
         * Use the tag, not toString, when filling repeat_type: weekly has tag "weekly" but label
         * "Weekly", and only none has the two equal.
         */
        public String getTag() {
            return tag;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    /**
     * Constant names are the server's month_repeat values.
     */
    public enum MonthRepeat {
        byday, bynumber
    }

    /**
     * Constant names are the server's scope values; the order is the order of the scope dialog.
     */
    public enum Scope {
        current(R.string.scope_current), future(R.string.scope_future), all(R.string.scope_all);

        private final int descriptionResId;

        Scope(int descriptionResId) {
            this.descriptionResId = descriptionResId;
        }

        /**
         * A string resource id, to be resolved through a Context, not the text itself.
         */
        public int getDescriptionResId() {
            return descriptionResId;
        }
    }

    /**
     * Constant names are the server's event_status values; getColor is a colour resource id.
     */
    public enum Status {
        Scheduled(R.color.status_scheduled_bar), Attended(R.color.green), Missed(R.color.colorAccent),
        Cancelled(R.color.status_cancelled_bar);

        private final int color;

        Status(int color) {
            this.color = color;
        }

        /**
         * Must be resolved through the app's Resources before it can be used as an actual colour
         * value.
         */
        public int getColor() {
            return color;
        }
    }

    /**
     * Gson matches booking_type against these constant names by default, so renaming a constant
     * changes what is read from and written to the server.
     */
    public enum BookingType {
        participants, booking
    }

    /**
     * There is no setter, so the id is only filled by deserialization.
     */
    private Integer id;
    private Integer user_id;
    private String brief_desc;
    private String long_desc;
    private String private_details;
    private String event_status;
    /**
     * yyyy-MM-dd and HH:mm:ss text; getDateTime joins the two.
     */
    private String date;
    private String time;
    /**
     * "Y" for an all-day event, "N" otherwise.
     */
    private String all_day_event;
    @SerializedName("hours")
    private int durationHours;
    @SerializedName("minutes")
    private int durationMinutes;
    private Integer category_id;
    private String category_name;
    private Integer location_id;
    private String location_name;
    private Float cost;
    private Integer max_participants;
    private BookingType booking_type;
    private boolean registration;
    /**
     * Holds a RepeatType tag as text, not the enum.
     */
    private String repeat_type;
    private Integer frequency;
    /**
     * Unlike date and time, these are Date objects, so their JSON form depends on the Gson date
     * format in use.
     */
    private Date start_date;
    private Date end_date;
    private String repeat_days;
    private String month_repeat;
    private Integer nth;
    private Integer nth_day;
    private String day;
    private Student[] students;
    private Contact[] contacts;
    private int is_lesson_makeup;

    /**
     * Android finds a Parcelable's creator through this exact public static field name, so it must
     * stay CREATOR.
     */
    public static final Creator<Event> CREATOR = creator(Event.class);

    public Integer getId() {
        return id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(Integer user_id) {
        this.user_id = user_id;
    }

    public String getBrief_desc() {
        return brief_desc;
    }

    public void setBrief_desc(String brief_desc) {
        this.brief_desc = brief_desc;
    }

    public String getLong_desc() {
        return long_desc;
    }

    public void setLong_desc(String long_desc) {
        this.long_desc = long_desc;
    }

    public String getPrivate_details() {
        return private_details;
    }

    public void setPrivate_details(String private_details) {
        this.private_details = private_details;
    }

    public String getEvent_status() {
        return event_status;
    }

    public void setEvent_status(String event_status) {
        this.event_status = event_status;
    }

    public String getDate() {
        return date;
    }

    public void setDateValue(Date date) {
        // Null clears the field; otherwise the Date is formatted by the base class helper into the
        // date text.
        this.date = date == null ? null : getJsonFormattedDate(date);
    }

    public void setTimeValue(Date time) {
        // Same null handling as setDateValue, for the time text.
        this.time = time == null ? null : getJsonFormattedTimeHHMMSS(time);
    }

    /**
     * The day of date at the time of time; null when date is missing or unparseable.
     */
    public Date getDateTime() {
        Date day = getDate(date);
        // Parsing date first means a missing or bad date returns null before time is read.
        return day == null ? null : getDateTime(day, time);
    }

    /**
     * For example "Mar 5, 2016 3:00 PM (1h 30m)"; an all-day event shows the date alone.
     */
    public String getDateTimeDurationFormatted() {
        Date dateTime = getDateTime();
        // Returns an empty string, never null, when there is no usable date.
        if (dateTime == null) {
            return "";
        }
        // Only an exact "Y" counts as all day; "y", "N" or null all take the timed branch below.
        if ("Y".equals(all_day_event)) {
            return DateFormat.getDateInstance().format(dateTime);
        }
        // Uses the default locale's medium date and short time formats; the duration is printed as
        // stored, so 0 hours and 90 minutes shows as "(0h 90m)".
        return DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(dateTime)
                + " (" + durationHours + "h " + durationMinutes + "m)";
    }

    public String getAll_day_event() {
        return all_day_event;
    }

    public void setAll_day_event(String all_day_event) {
        this.all_day_event = all_day_event;
    }

    public int getDurationHours() {
        return durationHours;
    }

    public void setDurationHours(int durationHours) {
        this.durationHours = durationHours;
    }

    public int getDurationMinutes() {
        return durationMinutes;
    }

    public void setDurationMinutes(int durationMinutes) {
        this.durationMinutes = durationMinutes;
    }

    public Integer getCategory_id() {
        return category_id;
    }

    public void setCategory_id(Integer category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public Integer getLocation_id() {
        return location_id;
    }

    public void setLocation_id(Integer location_id) {
        this.location_id = location_id;
    }

    public String getLocation_name() {
        return location_name;
    }

    public void setLocation_name(String location_name) {
        this.location_name = location_name;
    }

    public Float getCost() {
        return cost;
    }

    public void setCost(Float cost) {
        this.cost = cost;
    }

    public Integer getMax_participants() {
        return max_participants;
    }

    public void setMax_participants(Integer max_participants) {
        this.max_participants = max_participants;
    }

    public BookingType getBooking_type() {
        return booking_type;
    }

    public void setBooking_type(BookingType booking_type) {
        this.booking_type = booking_type;
    }

    public boolean getRegistration() {
        return registration;
    }

    public void setRegistration(boolean registration) {
        this.registration = registration;
    }

    public String getRepeat_type() {
        return repeat_type;
    }

    public void setRepeat_type(String repeat_type) {
        this.repeat_type = repeat_type;
    }

    public Integer getFrequency() {
        return frequency;
    }

    public void setFrequency(Integer frequency) {
        this.frequency = frequency;
    }

    public Date getStart_date() {
        return start_date;
    }

    public void setStart_date(Date start_date) {
        this.start_date = start_date;
    }

    public Date getEnd_date() {
        return end_date;
    }

    public void setEnd_date(Date end_date) {
        this.end_date = end_date;
    }

    public String getRepeat_days() {
        return repeat_days;
    }

    public void setRepeat_days(String repeat_days) {
        this.repeat_days = repeat_days;
    }

    public String getMonth_repeat() {
        return month_repeat;
    }

    public void setMonth_repeat(String month_repeat) {
        this.month_repeat = month_repeat;
    }

    public Integer getNth() {
        return nth;
    }

    public void setNth(Integer nth) {
        this.nth = nth;
    }

    public Integer getNth_day() {
        return nth_day;
    }

    public void setNth_day(Integer nth_day) {
        this.nth_day = nth_day;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public Student[] getStudents() {
        return students;
    }

    public void setStudents(Student[] students) {
        this.students = students;
    }

    public String getCommaSeparatedStudentNames() {
        // Hands the array, null included, to Student's shared helper.
        return Student.getCommaSeparatedStudentNames(students);
    }

    public String getFirstStudentName() {
        // Empty string for a missing or empty array; only the first student's full name is used
        // even when there are several.
        return students == null || students.length == 0 ? "" : students[0].getFullName();
    }

    public Contact[] getContacts() {
        return contacts;
    }

    /**
     * For example "JD,AB" for John Doe and Ann Bell; missing names are skipped.
     */
    public String getCommaSeparatedContactInitials() {
        StringBuilder sb = new StringBuilder();
        if (contacts != null) {
            for (Contact contact : contacts) {
                // A comma goes in only once the builder holds something, so a first contact
                // without names adds neither initials nor a comma.
                if (sb.length() > 0) {
                    sb.append(',');
                }
                // Empty names are checked as well as null ones, since charAt(0) would throw on an
                // empty string.
                if (contact.getFirst() != null && contact.getFirst().length() > 0) {
                    sb.append(contact.getFirst().charAt(0));
                }
                if (contact.getLast() != null && contact.getLast().length() > 0) {
                    sb.append(contact.getLast().charAt(0));
                }
            }
        }
        return sb.toString();
    }

    /**
     * Only a setter exists, so the value is never read back in this class.
     */
    public void setIs_lesson_makeup(int is_lesson_makeup) {
        this.is_lesson_makeup = is_lesson_makeup;
    }
}
