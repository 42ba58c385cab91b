/*
 * Availability check for the student login id field: values of three or more characters are sent
 * to the student API to see if they are taken, and the result is stored in the owner's
 * studentAvailability and shown on its icon.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.view.View;

import com.dalvevia.android.App;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.StudentApi;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.Availability;
import com.dalvevia.android.ui.AvailabilityView;

class UsernameValidator implements AvailabilityView {
	final StudentEditFragment owner;

	UsernameValidator(StudentEditFragment owner) {
		this.owner = owner;
	}

	@Override public boolean isUsed(final String login_id) throws ServerException {
		final StudentApi flpApi = MthApi.getApi(MthApi.ApiTypes.STUDENT_API);
		// The item's current login id is passed alongside the candidate, under the current user's
		// token.
		return flpApi.isUserNameUsed(App.getCurrentUser().getToken(), login_id, ((Student) owner.item).getStudent_login_id());
	}

	@Override public boolean shouldCheck(final String s) {
		return hasMinLength(s);
	}

	private boolean hasMinLength(final String s) {
		return s != null && s.length() >= 3;
	}

	@Override public void setAvailability(final Availability result) {
		owner.studentAvailability = result;
		// UNKNOWN hides the icon; other results show it, checked only for AVAILABLE.
		owner.studentUsernameAvailabileIcon.setVisibility(result == Availability.UNKNOWN ? View.GONE : View.VISIBLE);
		owner.studentUsernameAvailabileIcon.setChecked(result == Availability.AVAILABLE);
	}
}
