/*
 * Binds a list of Event objects to RecyclerView rows for a daily summary. onCreateViewHolder and
 * onBindViewHolder delegate to the public create and bind methods. Those inflate
 * row_daily_summary_item and fill a DailySummaryViewHolder with the event's name, time, location,
 * notes, summed contact amount and a status color bar. The list is held by reference, not copied,
 * so the caller must notify the adapter after changing it. Time and money are formatted through
 * App.getCurrentUser().
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.reports.Contact;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.ui.viewholders.DailySummaryViewHolder;

import java.util.List;

public class DailySummaryAdapter extends RecyclerView.Adapter {

    private final Context context;
    private final List<Event> events;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createDailySummaryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder returns a DailySummaryViewHolder for every
        // view type.
        bindViewHolder((DailySummaryViewHolder) holder, position);
    }

    public DailySummaryAdapter(Context context, List<Event> events) {
        this.context = context;
        this.events = events;
    }

    public DailySummaryViewHolder createDailySummaryViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_daily_summary_item, parent, false);
        return new DailySummaryViewHolder(view);
    }

    public void bindViewHolder(DailySummaryViewHolder holder, int position) {
        Event event = events.get(position);

        holder.event_name.setText(event.getBrief_desc());
        // Events flagged "Y" show the all-day string instead of a clock time. Any other value,
        // including null, takes the formatted date-time branch.
        if ("Y".equals(event.getAll_day_event())) {
            holder.event_time.setText(context.getString(R.string.summary_all_day));
        } else {
            holder.event_time.setText(App.getCurrentUser().formatTime(event.getDateTime()));
        }
        holder.event_location.setText(event.getLocation_name());
        holder.event_notes.setText(event.getLong_desc());
        // The notes line is set to GONE when the long description is null or empty, so it takes no
        // space in the row.
        holder.event_notes.setVisibility(TextUtils.isEmpty(event.getLong_desc()) ? View.GONE : View.VISIBLE);
        // Sums the amounts of all contacts, e.g. 10.5 and 4.5 give 15.0. With no contacts the
        // total stays 0 and the label becomes INVISIBLE, which still keeps its space, unlike the
        // notes line.
        float amount = 0;
        for (Contact contact : event.getContacts()) {
            amount += contact.getAmount();
        }
        holder.amount_owed.setVisibility(amount > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.amount_owed.setText(App.getCurrentUser().formatAmount(amount));
        holder.bindContacts(event.getContacts());
        // valueOf throws IllegalArgumentException when the status string matches no constant name,
        // and NullPointerException when it is null. The matched constant's getColor supplies a
        // color resource id for the bar.
        Event.Status status = Event.Status.valueOf(event.getEvent_status());
        holder.verticalBar.setBackgroundColor(context.getResources().getColor(status.getColor()));
    }

    @Override
    public int getItemCount() {
        return events.size();
    }

}
