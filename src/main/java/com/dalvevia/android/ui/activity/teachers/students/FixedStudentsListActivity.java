/*
 * Shows a fixed set of students in a selected-students fragment. The static launch method packs
 * the students into an intent as a parcelable array under "students". createFragment then reads an
 * array under that key from the saved state bundle and casts each element back to Student.
 */
package com.dalvevia.android.ui.activity.teachers.students;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.activity.base.SingleFragmentActivity;
import com.dalvevia.android.ui.fragment.teachers.student.SelectedStudentsFragment;

public class FixedStudentsListActivity extends SingleFragmentActivity {
    /**
     * Each Student is copied into a Parcelable[] one at a time because a bundle hands such arrays
     * back as Parcelable[], which cannot be cast to Student[] as a whole. An empty input array
     * becomes a zero-length extra.
     */
    public static void launch(Context context, Student[] students) {
        Intent intent = new Intent(context, FixedStudentsListActivity.class);
        Parcelable[] parcelables = new Parcelable[students.length];
        for (int i = 0; i < students.length; i++) {
            parcelables[i] = students[i];
        }
        intent.putExtra("students", parcelables);
        context.startActivity(intent);
    }

    @Override
    protected Fragment createFragment(Bundle savedInstanceState) {
        Parcelable[] parcelables = savedInstanceState.getParcelableArray("students");
        Student[] students = new Student[parcelables.length];
        // Elements are cast one by one, so any entry that is not a Student throws
        // ClassCastException here.
        for (int i = 0; i < parcelables.length; i++) {
            students[i] = (Student) parcelables[i];
        }
        return SelectedStudentsFragment.newInstance(students);
    }
}
