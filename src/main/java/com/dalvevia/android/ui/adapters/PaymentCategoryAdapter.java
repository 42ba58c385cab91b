/*
 * Shows PaymentCategory items in a spinner through ArrayAdapter, using
 * simple_spinner_dropdown_item for both the closed view and the drop-down. getView and
 * getDropDownView let the superclass create or recycle the row. Each then overwrites the text1
 * label with getPayment_category() in place of the toString() text ArrayAdapter writes.
 */
package com.dalvevia.android.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.PaymentCategory;

import java.util.List;

public class PaymentCategoryAdapter extends ArrayAdapter<PaymentCategory> {

    public PaymentCategoryAdapter(Context context, List<PaymentCategory> paymentCategories) {
        super(context, R.layout.simple_spinner_dropdown_item, paymentCategories);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids follow list order rather than the category.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setText(getItem(position).getPayment_category());
        return view;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        TextView tv = (TextView) view.findViewById(android.R.id.text1);
        tv.setText(getItem(position).getPayment_category());
        return view;
    }

}
