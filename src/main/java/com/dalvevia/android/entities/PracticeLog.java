package com.dalvevia.android.entities;

import java.util.Date;

/**
 * date is the day, and time (HH:mm:ss, may be absent) the time of day of the practice.
 */
public class PracticeLog extends ParcelableEntity {
    private Integer id;
    private Date date;
    private String time;
    private Integer minutes;
    private String notes;

    public static final Creator<PracticeLog> CREATOR = creator(PracticeLog.class);

    public Integer getId() {
        return id;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public Integer getMinutes() {
        return minutes;
    }

    public void setMinutes(Integer minutes) {
        this.minutes = minutes;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    /**
     * date with the time of day from time, or date itself when time is missing.
     */
    public Date getDateTime() {
        return date == null ? null : getDateTime(date, time);
    }
}
