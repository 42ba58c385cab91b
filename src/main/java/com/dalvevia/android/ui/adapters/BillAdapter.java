/*
 * Feeds a RecyclerView one row per Bill from the list given to the constructor. onCreateViewHolder
 * inflates row_bill into a BillViewHolder, and onBindViewHolder fills its date, payments and
 * charges text. The list is kept by reference, so the row count follows the caller's list.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.Bill;
import com.dalvevia.android.ui.viewholders.BillViewHolder;

import java.util.List;

public class BillAdapter extends RecyclerView.Adapter<BillViewHolder> {

    private final Context context;
    private final List<Bill> bills;


    public BillAdapter(Context context,List<Bill> bills) {
        this.context = context;
        this.bills=bills;
    }

    @Override
    public BillViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // create a new view

        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_bill, parent, false);
        return new BillViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BillViewHolder holder, int position) {
        Bill bill =  bills.get(position);
        holder.billDateView.setText(bill.getDate());
        // Stores the bound Bill on the holder; when a recycled holder is bound again, this is
        // overwritten with the Bill for the new position.
        holder.bill=bill;
        // Amounts are formatted by the current user's formatAmount, so App.getCurrentUser() must
        // return a user whenever rows are bound.
        holder.paymentsView.setText(App.getCurrentUser().formatAmount(bill.getPayments()));
        holder.chargesView.setText(App.getCurrentUser().formatAmount(bill.getCharges()));
    }

    @Override
    public int getItemCount() {
        return bills.size();
    }
}
