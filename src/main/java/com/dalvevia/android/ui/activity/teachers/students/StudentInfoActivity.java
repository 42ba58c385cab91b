/*
 * Shows details for one student, identified by an integer "studentId" in the launching intent,
 * reusing a fragment already in the content container.
 */
package com.dalvevia.android.ui.activity.teachers.students;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.student.StudentInfoFragment;

public class StudentInfoActivity extends SingleFragmentActivity<Student> {

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            // Extras are required here. A missing "studentId" reads as 0 and is passed on as the
            // id.
            fragment = StudentInfoFragment.newInstance(getIntent().getExtras().getInt("studentId"));
        }
        return fragment;
    }
}
