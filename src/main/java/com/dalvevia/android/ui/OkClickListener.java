/*
 * OK-button handler for the student picker. It reports the adapter's selected students to the
 * listener, but only once the students have loaded and the adapter exists.
 */
package com.dalvevia.android.ui;

import android.content.DialogInterface;

class OkClickListener implements DialogInterface.OnClickListener {
    final StudentPickerFragment fragment;

    OkClickListener(StudentPickerFragment fragment1) {
        this.fragment = fragment1;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.fragment.adapter != null) {
            this.fragment.listener.onStudentsSelected(this.fragment, this.fragment.adapter.getSelectedStudents());
        }
    }
}
