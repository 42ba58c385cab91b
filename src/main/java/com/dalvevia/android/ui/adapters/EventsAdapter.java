/*
 * Binds a list of Event objects to RecyclerView rows inflated from row_event. Each row shows the
 * event's brief description, its formatted date and duration, and the location name, and a
 * vertical bar is tinted by the event's status. RecyclerView calls onCreateViewHolder to inflate a
 * row and onBindViewHolder for each position. getItemCount reads the stored list's size on every
 * call.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.viewholders.EventsViewHolder;

import java.util.List;

public class EventsAdapter extends RecyclerView.Adapter<EventsViewHolder>
{
    private final Context context;
    private final List<Event> events;

    public EventsAdapter(Context context, List<Event> events)
    {
        this.context = context;
        this.events = events;
    }

    @Override
    public EventsViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int i)
    {
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.row_event, viewGroup, false);
        return new EventsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final EventsViewHolder viewHolder, final int position)
    {
        final Event event = events.get(position);

        viewHolder.title.setText(event.getBrief_desc());
        viewHolder.date.setText(event.getDateTimeDurationFormatted());
        viewHolder.address.setText(event.getLocation_name());

        // The status string must match the name of an Event.Status constant exactly. Enum.valueOf
        // throws IllegalArgumentException on any other string and NullPointerException on null.
        final Event.Status status = Event.Status.valueOf(event.getEvent_status());
        viewHolder.verticalBar.setBackgroundColor(context.getResources().getColor(status.getColor()));
    }

    @Override
    public int getItemCount()
    {
        return events.size();
    }
}
