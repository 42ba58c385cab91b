/*
 * Fetches one student by id with the current user's token and stores a value from it on a given
 * TextView. The user is captured at construction. execute returns the Student, which onSuccess
 * casts and passes to showStudent.
 */
package com.dalvevia.android.ui.fragment.base;

import android.widget.TextView;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.MthApi.ApiTypes;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

class StudentLoader implements ServerCallback {
    final BaseAttendanceNoteFragment fragment;
    final int studentId;
    final TextView view;
    User user;

    StudentLoader(BaseAttendanceNoteFragment basenoteattendancefragment, int pStudentId, TextView pView) {
        super();
        fragment = basenoteattendancefragment;
        studentId = pStudentId;
        view = pView;
        user = App.getCurrentUser();
    }

    @Override
    public Object execute() throws ServerException {
    	return fetchStudent();
    }

    @Override
    public void onSuccess(Object obj) {
    	Student result=(Student) obj;
    	showStudent(result);
    }

    public Student fetchStudent() throws ServerException {
        StudentApi api = (StudentApi) MthApi.getApi(ApiTypes.STUDENT_API);
        Student student = api.getStudent(user.getToken(), studentId);
        return student;
    }

    public void showStudent(Student student) {
        if (fragment.getActivity() != null)
        {
           // The value goes into the view's tag, not its text, so this call does not display it.
           // Nothing is stored once the fragment has no activity.
           view.setTag(student.getFlp());
        }
    }

	@Override
	public void onError(Exception e) {
		// Errors only show a toast with the exception message.
		ToastUtils.showShort(fragment.getActivity(), e.getMessage());		
	}
    
	 
}
