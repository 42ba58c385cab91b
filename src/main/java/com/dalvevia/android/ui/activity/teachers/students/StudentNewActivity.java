/*
 * Supplies a blank student editing fragment for creating a student, and nothing is read from the
 * intent. If the content container already holds a fragment, that one is returned instead, so a
 * second editor is not created.
 */
package com.dalvevia.android.ui.activity.teachers.students;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalvevia.android.R;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.student.StudentEditFragment;

public class StudentNewActivity extends SingleFragmentActivity<Student> {

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment == null) {
            fragment = StudentEditFragment.newInstance(StudentEditFragment.class);
        }
        return fragment;
    }
}
