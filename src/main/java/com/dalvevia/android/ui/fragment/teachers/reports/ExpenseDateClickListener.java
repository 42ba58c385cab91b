/*
 * Opens a date picker seeded with the editor's current date and routes the picked date back to the
 * editor through DatePickedHandler.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.view.View;

import com.dalvevia.android.ui.DatePickerFragment;

import java.util.Date;

class ExpenseDateClickListener implements View.OnClickListener {
    final ExpenseEditFragment fragment;

    public ExpenseDateClickListener(ExpenseEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        showDatePicker();
    }

    private void showDatePicker() {
        // The local variable shadows the field, hence this.fragment for the editor; the seed is
        // the Date kept in the date button's tag.
        DatePickerFragment fragment = DatePickerFragment.newInstance((Date) this.fragment.dateButton.getTag());
        fragment.setListener(new DatePickedHandler(this));
        fragment.show(this.fragment.getFragmentManager(), "DatePickerFragment");
    }
}
