/*
 * Opens a date picker for one date field of the lending fragment on click; the chosen date comes
 * back through DatePickerResultListener, which writes it into the same field.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.view.View;
import android.widget.EditText;

import java.util.Date;

import com.dalvevia.android.ui.DatePickerFragment;

class DatePickerClickListener implements View.OnClickListener
{
    final LentItemNewFragment fragment;
    final EditText dateField;

    DatePickerClickListener(LentItemNewFragment fragment, EditText dateField)
    {
        this.fragment = fragment;
        this.dateField = dateField;
    }

    @Override
    public void onClick(View v)
    {
        showDatePicker();
    }

    private void showDatePicker()
    {
        // The field's tag seeds the picker with its current date; the tag must be a Date or null,
        // or the cast throws ClassCastException.
        DatePickerFragment datePickerFragment = DatePickerFragment.newInstance((Date) dateField.getTag());
        datePickerFragment.setListener(new DatePickerResultListener(this));
        datePickerFragment.show(fragment.getFragmentManager(), "DatePickerFragment");
    }
}
