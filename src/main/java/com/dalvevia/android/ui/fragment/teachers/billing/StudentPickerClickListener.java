/*
 * Opens the student picker as a dialog when the families field is tapped. The fragment is set as
 * the picker's target and implements StudentsSelectedListener to receive the chosen students.
 */
package com.dalvevia.android.ui.fragment.teachers.billing;

import android.view.View;

import com.dalvevia.android.ui.StudentPickerFragment;

class StudentPickerClickListener implements View.OnClickListener {
    final InvoiceCreateFragment fragment;

    StudentPickerClickListener(InvoiceCreateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        StudentPickerFragment picker = StudentPickerFragment.newInstance(0, null, true);
        picker.setTargetFragment(fragment, 0);
        picker.show(fragment.getFragmentManager(), "dialog");
    }
}
