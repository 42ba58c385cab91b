/*
 * SectionAdapter for Transaction rows; it inflates row_transaction and binds each row through
 * TransactionViewHolder. The constructor resolves the positive and negative amount colors into
 * static fields, which TransactionViewHolder reads. Those fields hold 0 until an adapter is
 * constructed, and each new adapter overwrites them.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dalvevia.android.R;

import java.util.List;

public class TransactionAdapter extends SectionAdapter {

    static int amountPositiveColor;
    static int amountNegativeColor;

    public TransactionAdapter(Context context, List objects) {
        super(context, objects);
        amountPositiveColor = context.getResources().getColor(R.color.amount_positive);
        amountNegativeColor = context.getResources().getColor(R.color.amount_negative);
    }

    @Override
    public View newItemView(ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_transaction, parent, false);
        return view;
    }

    @Override
    public RowViewHolder newHolder(View view) {
        return new TransactionViewHolder(view);
    }
}
