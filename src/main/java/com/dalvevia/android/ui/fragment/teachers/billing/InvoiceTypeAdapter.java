/*
 * Spinner adapter for InvoiceAddRequest.Type values that shows each type's localized text from the
 * fragment's Resources in both the closed view and the drop-down list. Only the label changes:
 * getItem returns the enum, which onItemSelected, updateDateRangeLabel and buildRequest read to
 * choose between the monthly ranges and CUSTOM.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvevia.android.api.requests.InvoiceAddRequest;

class InvoiceTypeAdapter extends ArrayAdapter {
    final InvoiceCreateFragment fragment;

    InvoiceTypeAdapter(InvoiceCreateFragment fragment, Context context, int resource, Object[] objects) {
        super(context, resource, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast works because the row layout the fragment passes, simple_spinner_dropdown_item,
        // is a single TextView.
        TextView result = (TextView) super.getView(position, convertView, parent);
        InvoiceAddRequest.Type type = (InvoiceAddRequest.Type) getItem(position);
        result.setText(type.toString(fragment.getResources()));
        return result;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        TextView result = (TextView) super.getDropDownView(position, convertView, parent);
        InvoiceAddRequest.Type type = (InvoiceAddRequest.Type) getItem(position);
        result.setText(type.toString(fragment.getResources()));
        return result;
    }
}
