/*
 * Binds PracticeLog entries to RecyclerView rows inflated from row_practice_item, writing the
 * date, duration and notes for each position.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.PracticeLog;
import com.dalvevia.android.ui.viewholders.PracticeLogViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

public class PracticeLogAdapter extends RecyclerView.Adapter<PracticeLogViewHolder> {

    private final Context context;
    private final List<PracticeLog> logs;


    public PracticeLogAdapter(Context context,List<PracticeLog> logs) {
        this.context = context;
        this.logs=logs;
    }


    @Override
    public PracticeLogViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates through the adapter's own Context rather than the parent's, so that Context
        // supplies the row's theme.
        LayoutInflater vi =  (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView =    vi.inflate(R.layout.row_practice_item, parent, false);

        return new PracticeLogViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PracticeLogViewHolder holder, int position) {
        PracticeLog log =  logs.get(position);
        // Default-locale date style; the log's date is expected to be non-null.
        holder.practice_date.setText(SimpleDateFormat.getDateInstance().format(log.getDate()));
        // With 30 minutes the text is "30", a space and the practice_minutes string. With no
        // minutes the text is cleared, so a recycled row does not keep an old duration.
        if (log.getMinutes()!=null) {
            holder.practice_duration.setText(log.getMinutes() + " " + context.getString(R.string.practice_minutes));
        } else {
            holder.practice_duration.setText("");
        }
        holder.practice_notes.setText(log.getNotes());
    }

    @Override
    public int getItemCount() {
        return logs.size();
    }
}
