/*
 * Asks the server for the current teacher's active students, only so the fragment knows whether
 * adding an event is allowed. A non-empty result sets fragment.hasStudents to true and an empty
 * one sets it to false. An error only shows a toast and leaves the flag as it was.
 */
package com.dalvevia.android.ui.fragment.teachers.summary;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

class LoadStudentsTask implements ServerCallback<Student[]> {
    final DailySummaryFragment fragment;
    User user;

    LoadStudentsTask(final DailySummaryFragment fragment) {
        this.fragment = fragment;
        this.user = App.getCurrentUser();
    }

    public Student[] fetchStudents() throws ServerException {
        // The request is scoped to the user's teacher id and to the Active status name.
        return ((StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API)).listStudents(this.user.getToken(), this.user.getTeacher_id(), Student.Status.Active.toString());
    }

    @Override
    public void onError(Exception ex) {
        ToastUtils.showShort(this.fragment.getActivity(), ex.getMessage());
    }

    @Override
    public void onSuccess(Student[] students) {
        // Only a field is written here, so no views are touched even if the fragment has been
        // detached.
        this.fragment.hasStudents = (students.length > 0);
    }

    @Override
    public Student[] execute() throws ServerException {
        return this.fetchStudents();
    }
}
