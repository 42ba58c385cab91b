/*
 * Opens the student info screen for the student whose Integer id is stored in the given button's
 * tag, passing it as the "studentId" extra.
 */
package com.dalvevia.android.ui.fragment.teachers.reports;

import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.dalvevia.android.ui.activity.teachers.students.StudentInfoActivity;

class StudentClickListener implements View.OnClickListener {
    private final ReportsFragment fragment;
    private final Button button;

    public StudentClickListener(ReportsFragment fragment, Button button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(fragment.getActivity(), StudentInfoActivity.class);
        // The tag is read at click time, so it can be set or changed after the listener is
        // attached, but it must hold an Integer when clicked.
        intent.putExtra("studentId", ((Integer) button.getTag()).intValue());
        fragment.startActivity(intent);
    }
}
