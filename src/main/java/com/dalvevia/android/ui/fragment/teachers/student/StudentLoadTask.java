/*
 * Server callback that loads one student by id for the info fragment. execute fetches with the
 * token of the user read at construction; onSuccess stores the student in the fragment's student
 * field and then displays it; onError shows the message as a short toast.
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

class StudentLoadTask implements ServerCallback {

	final StudentInfoFragment owner;
	final int studentId;
	User user;

	StudentLoadTask(StudentInfoFragment owner, int studentId) {
		this.owner = owner;
		this.studentId = studentId;
		this.user = App.getCurrentUser();
	}

	@Override public Object execute() throws ServerException {
		return fetchStudent();
	}

	@Override public void onSuccess(Object student) {
		applyStudent((Student) student);
	}

	public Student fetchStudent() throws ServerException {
		final StudentApi studentApi = MthApi.getApi(MthApi.ApiTypes.STUDENT_API);
		return studentApi.getStudent(user.getToken(), studentId);
	}

	public void applyStudent(Student student) {
		// The field is set before showStudent, so the fragment's stored student matches what is
		// shown.
		owner.student = student;
		owner.showStudent(owner.student);
	}

	@Override public void onError(Exception e) {
		ToastUtils.showShort(owner.getActivity(), e.getMessage());
	}
}
