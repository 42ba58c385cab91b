/*
 * Receives the students chosen in the picker when OK is pressed.
 */
package com.dalvevia.android.ui;

import com.dalvevia.android.entities.Student;

public interface StudentsSelectedListener {
    void onStudentsSelected(StudentPickerFragment studentPickerFragment, Student[] studentArr);
}
