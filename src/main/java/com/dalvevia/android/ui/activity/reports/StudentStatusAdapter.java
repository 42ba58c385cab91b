/*
 * Spinner adapter over Student.Status constants that labels each row with the constant's toString.
 */
package com.dalvevia.android.ui.activity.reports;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dalvevia.android.entities.Student;

class StudentStatusAdapter extends ArrayAdapter<Student.Status> {
    final PdfReportActivity activity;

    StudentStatusAdapter(PdfReportActivity activity_, Context context, int resource, Student.Status[] objects) {
        super(context, resource, objects);
        activity = activity_;
    }

    @Override
    public View getView(int position_, View convertView_, ViewGroup parent_) {
        // The base class inflates or reuses the row from the resource layout given to the
        // constructor.
        final View view = super.getView(position_, convertView_, parent_);
        // The row layout must include a TextView with id android.R.id.text1, or the following
        // setText fails on null.
        final TextView textView = (TextView) view.findViewById(android.R.id.text1);
        textView.setText(getItem(position_).toString());
        return view;

    }

}
