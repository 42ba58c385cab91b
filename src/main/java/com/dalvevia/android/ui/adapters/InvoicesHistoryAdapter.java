/*
 * A SectionAdapter whose item rows each show one invoice summary: first and last name, total
 * amount and invoice count. newItemView inflates row_invoice_history_item and newHolder wraps it
 * in InvoicesHistoryViewHolder. The holder's TextView fields are filled by ButterKnife through the
 * matching ViewBinder when bind runs, and the row is then filled from the DataItem's InvoiceFlp.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.entities.InvoiceFlp;

import java.util.List;

public class InvoicesHistoryAdapter extends SectionAdapter {

    public InvoicesHistoryAdapter(Context context, List objects) {
        super(context, objects);
    }

    @Override
    public View newItemView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_invoice_history_item, parent, false);
        return view;
    }

    @Override
    public RowViewHolder newHolder(View view) {
        return new InvoicesHistoryViewHolder(view);
    }

    public static class InvoicesHistoryViewHolder extends RowViewHolder {

        @Bind(R.id.first) public TextView tvFirst;
        @Bind(R.id.last) public TextView tvLast;
        @Bind(R.id.amount) public TextView tvAmount;
        @Bind(R.id.invoices_count) public TextView tvInvoicesCount;

        public InvoicesHistoryViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(DataItem item) {
            // The TextView fields stay null until this call, so bind must run it before touching
            // them.
            ButterKnife.bind(this, itemView);
            // The cast assumes every data item in this adapter wraps an InvoiceFlp.
            InvoiceFlp flp = (InvoiceFlp) item.getItem();
            // getQuantityText picks the plural entry for the count: under English rules, 1 selects
            // the "one" entry and 3 the "other" entry. The number itself is prepended with a
            // space.
            tvInvoicesCount.setText(flp.getInvoice_count() + " " + itemView.getContext().getResources().getQuantityText(R.plurals.count_invoices, flp.getInvoice_count()));
            tvFirst.setText(flp.getFirst());
            tvLast.setText(flp.getLast());
            tvAmount.setText(App.getCurrentUser().formatAmount(flp.getTotal()));
        }
    }
}
