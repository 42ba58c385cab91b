/*
 * Binds Mileage records to RecyclerView rows inflated from row_milleage. Each bind always writes
 * the date and notes. It shows or hides the meter, vehicle, destination and distance views by
 * whether each value is present. A recycled row therefore never shows an optional value left over
 * from an earlier record.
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
import com.dalvevia.android.entities.Mileage;
import com.dalvevia.android.ui.viewholders.MileageViewHolder;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.List;

public class MileageAdapter extends RecyclerView.Adapter<MileageViewHolder> {

    private final Context context;
    private final List<Mileage> mileages;

    final NumberFormat numberFormat = NumberFormat.getNumberInstance();


    public MileageAdapter(Context context,List<Mileage> mileages) {
        this.context = context;
        this.mileages=mileages;
    }

    @Override
    public MileageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_milleage, parent, false);
        return new MileageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MileageViewHolder holder, int position) {
        Mileage mileage =  mileages.get(position);
         // Uses the default locale's date style; the record's date is expected to be non-null.
         holder.dateView.setText(SimpleDateFormat.getDateInstance().format(mileage.getDate()));
        // A missing meter hides the view instead of showing "null"; setting VISIBLE in the else
        // branch restores a recycled row that an earlier record had hidden.
        if ( mileage.getMeter() == null) {
            holder.meterView.setVisibility(View.GONE);
        } else {
            holder.meterView.setText(mileage.getMeter() + "");
            holder.meterView.setVisibility(View.VISIBLE);
        }
        holder.vehicleView.setText(mileage.getVehicle());
        // An empty or null vehicle hides the view; the text is still set first, so a hidden view
        // holds the current value and not a stale one.
        holder.vehicleView.setVisibility(TextUtils.isEmpty(mileage.getVehicle())? View.GONE : View.VISIBLE);
        holder.destinationView.setText(mileage.getDestination());
        holder.destinationView.setVisibility(TextUtils.isEmpty(mileage.getDestination())? View.GONE : View.VISIBLE);
        // Miles are passed as a float to the current user's formatDistance; with no miles the text
        // is cleared and the view hidden on the next line.
        holder.distanceView.setText(mileage.getMiles() != null ? App.getCurrentUser().formatDistance(mileage.getMiles().floatValue()) : "");
        holder.distanceView.setVisibility(mileage.getMiles() !=null ? View.VISIBLE : View.GONE);
        holder.notesView.setText(mileage.getNotes());

    }

    @Override
    public int getItemCount() {
        return mileages.size();
    }
}
