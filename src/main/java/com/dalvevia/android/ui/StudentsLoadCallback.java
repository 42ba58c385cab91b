/*
 * Server callback that fetches the current user's active students. On success it enables the
 * picker's OK button, caches the fetched students on StudentPickerFragment and fills the list
 * through a StudentSelectAdapter. On error it shows the message as a short toast, and OK stays
 * disabled.
 */
package com.dalvevia.android.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.ui.adapters.StudentSelectAdapter;
import com.dalvevia.android.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;

class StudentsLoadCallback implements ServerCallback<Student[]> {
    final StudentPickerFragment fragment;
    final AlertDialog dialog;
    User user;

    StudentsLoadCallback(StudentPickerFragment fragment, AlertDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
        this.user = App.getCurrentUser();
    }

    @Override
    public Student[] execute() throws ServerException {
        return fetchStudents();
    }

    public Student[] fetchStudents() throws ServerException {
        return ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).listStudents(this.user.getToken(), this.user.getTeacher_id(), Student.Status.Active.toString());
    }

    @Override
    public void onSuccess(Student[] result) {
        this.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
        ArrayList<Student> list = new ArrayList<>();
        // In multiple choice mode a placeholder student named "All students" goes first in the
        // list.
        if (this.fragment.multipleChoice) {
            Student student = new Student();
            student.setStudent_first("All");
            student.setStudent_last("students");
            list.add(student);
        }
        list.addAll(Arrays.asList(result));

        // skip the "All students" entry, which only exists in multiple choice mode
        int offset = this.fragment.multipleChoice ? 1 : 0;
        // With three fetched students in multiple choice mode, the list holds four entries and the
        // offset is 1. The cache then gets list entries 1 to 3, so the cache never contains the
        // placeholder.
        StudentPickerFragment.cachedStudents = new Student[(list.size() - offset)];
        for (int i = 0; i < StudentPickerFragment.cachedStudents.length; i++) {
            StudentPickerFragment.cachedStudents[i] = (Student) list.get(i + offset);
        }

        // The adapter gets the full list, placeholder included, along with the preselected
        // students and the mode.
        this.fragment.adapter = new StudentSelectAdapter(this.fragment.getActivity(), list, this.fragment.selectedStudents, this.fragment.multipleChoice);
        this.fragment.listView.setAdapter(this.fragment.adapter);
    }

    @Override
    public void onError(Exception ex) {
        ToastUtils.showShort(this.fragment.getActivity(), ex.getMessage());
    }
}
