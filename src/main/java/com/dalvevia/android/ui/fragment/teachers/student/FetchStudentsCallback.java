/*
 * Loads the teacher's students for one status tab and hands them to
 * StudentListFragment.showStudents. The query is both the filter sent to listStudents and the tag
 * shown in the empty-list message.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

class FetchStudentsCallback implements ServerCallback<Student[]>
{
    /**
     * Captured at construction, so the token and teacher id belong to the user who was current
     * when the fetch was created.
     */
    User user;
    final StudentListFragment fragment;
    final String query;

    FetchStudentsCallback(StudentListFragment fragment, String query)
    {
        this.fragment = fragment;
        this.query = query;
        user = App.getCurrentUser();
    }

    @Override
    public Student[] execute() throws ServerException
    {
        return fetchStudents();
    }

    public Student[] fetchStudents() throws ServerException
    {
        StudentApi api = (StudentApi) MthApi.getApi(MthApi.ApiTypes.STUDENT_API);
        return api.listStudents(user.getToken(), user.getTeacher_id(), query);
    }

    @Override
    public void onSuccess(Student[] result)
    {
        // The fetch may finish after the fragment is detached. Results and errors are then dropped
        // instead of touching its views or activity.
        if (fragment.isAttached())
        {
            fragment.showStudents(query, result);
        }
    }

    @Override
    public void onError(Exception ex)
    {
        if (fragment.isAttached())
        {
            ToastUtils.showShort(fragment.getActivity(), ex.getMessage());
        }
    }
}
