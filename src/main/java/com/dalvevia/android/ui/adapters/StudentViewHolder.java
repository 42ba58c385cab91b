/*
 * Fills a row_student row from a Student. It shows a name line with the last name in bold, an
 * optional address line built from the student's Flp city and address, and an optional instrument
 * line. Lines with no text are hidden with GONE, and the separator is shown only when a city is
 * present.
 */
package com.dalvevia.android.ui.adapters;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Student;

public class StudentViewHolder extends RowViewHolder {
    public StudentViewHolder(View rowView) {
        super(rowView);
    }

    @Override
    public void bind(DataItem item) {
        Student student = (Student) item.getItem();
        TextView first_last_name = (TextView) rowView.findViewById(R.id.first_last_name);
        TextView address = (TextView) rowView.findViewById(R.id.address);
        TextView instrument = (TextView) rowView.findViewById(R.id.instrument);
        View separator = rowView.findViewById(R.id.separator);
        String firstName = null;
        String lastName = null;
        // Student_first and Student_last take priority, and getFirst or getLast is used only when
        // the student field is null.
        firstName = (student.getStudent_first() != null ? student.getStudent_first() : student.getFirst());
        lastName = (student.getStudent_last() != null ? student
                .getStudent_last() : student.getLast());
        // Html.fromHtml renders &nbsp; as a non-breaking space between the names and the <b> tags
        // as bold for the last name.
        first_last_name.setText(Html.fromHtml(firstName + "&nbsp;<b>" + lastName + "</b>"));
        String addressLabel = null;
        boolean haveStudentFlp = false;
        if (student.getFlp() != null) {
            if (!TextUtils.isEmpty(student.getFlp().getCity())) {
                addressLabel = student.getFlp().getCity();
                haveStudentFlp = true;
            }

            if (!TextUtils.isEmpty(student.getFlp().getAddress())) {
                // Example: city "Springfield" and address "12 Main St" give "Springfield,12 Main
                // St", with no space after the comma. An address without a city is shown alone,
                // and a city without an address is shown alone.
                addressLabel = (haveStudentFlp ? addressLabel + "," : "") + student.getFlp().getAddress();
            }

        }
        // The separator depends only on whether a city was found, not on the address.
        separator.setVisibility(haveStudentFlp ? View.VISIBLE : View.GONE);
        address.setText(addressLabel);
        // The address line is hidden when no Flp exists or both of its parts are empty, because
        // addressLabel is then null.
        address.setVisibility(TextUtils.isEmpty(addressLabel) ? View.GONE : View.VISIBLE);
        instrument.setText(student.getInstrument());
        // The instrument line is hidden when the instrument is null or empty.
        instrument.setVisibility((!TextUtils.isEmpty(student.getInstrument()) ? View.VISIBLE : View.GONE));

    }
}
