/*
 * Array adapter that labels each expense category by its category text, in both the closed field
 * and the dropdown rows, instead of by the object's default string form.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvevia.android.entities.ExpenseCategory;

class CategoryDropdownAdapter extends ArrayAdapter<ExpenseCategory> {
    private final CategoriesLoadCallback loader;

    public CategoryDropdownAdapter(CategoriesLoadCallback loader, Context context, int resource, ExpenseCategory[] objects) {
        super(context, resource, objects);
        this.loader = loader;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the row, and only its text1 label is rewritten. The
        // layout given to the constructor must therefore contain a TextView with id text1.
        View view = super.getDropDownView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(getItem(position).getExpense_category());
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(getItem(position).getExpense_category());
        return view;
    }
}
