package com.dalvevia.android.entities;

/**
 * The yyyy-MM-dd days that have events.
 */
public class EventDate extends BaseEntity {
    private String[] event_dates;

    public String[] getEvent_dates() {
        return event_dates;
    }
}
