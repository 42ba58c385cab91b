/*
 * Puts events in ascending order of getDateTime; LoadEventsTask uses it to sort a day's events
 * before display.
 */
package com.dalvevia.android.ui.fragment.teachers.summary;

import com.dalvevia.android.entities.Event;

import java.util.Comparator;

class EventDateComparator implements Comparator<Event> {
    final LoadEventsTask loader;

    EventDateComparator(final LoadEventsTask loader) {
        this.loader = loader;
    }

    @Override
    public int compare(Event event, Event event2) {
        return this.compareByDate(event, event2);
    }

    /**
     * Returns -1 when the first event is earlier, 1 when it is later and 0 for equal times.
     */
    public int compareByDate(final Event event, final Event event2) {
        // Equal times give 0, and Arrays.sort on objects is stable, so events at the same time
        // keep the order the server returned.
        if (event.getDateTime().before(event2.getDateTime())) {
            return -1;
        }
        if (event.getDateTime().after(event2.getDateTime())) {
            return 1;
        }
        return 0;
    }
}
