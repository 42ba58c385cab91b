/*
 * Opens the student picker dialog, passing the fee's current students. The edit fragment is set as
 * its target, and as a StudentsSelectedListener it receives the choice through onStudentsSelected.
 */
package com.dalvevia.android.ui.fragment.teachers.fees;

import android.view.View;

import com.dalvevia.android.entities.Fee;
import com.dalvevia.android.ui.StudentPickerFragment;

class StudentPickerClickListener implements View.OnClickListener {
    final FeeEditFragment fragment;

    StudentPickerClickListener(FeeEditFragment fragment_) {
        fragment = fragment_;
    }

    @Override
    public void onClick(View v) {
        StudentPickerFragment f = StudentPickerFragment.newInstance(((Fee) fragment.item).getStudents(), 0, null, true);
        f.setTargetFragment(fragment, 0);
        f.show(fragment.getFragmentManager(), "dialog");
    }
}
