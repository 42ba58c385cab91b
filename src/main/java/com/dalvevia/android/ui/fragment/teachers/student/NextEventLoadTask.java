/*
 * Loads the student's upcoming events from the calendar API and shows the first one on the info
 * fragment's events button. execute runs the fetch from the current moment with the current user's
 * token, teacher id and permission; onSuccess updates the button and onError shows the message as
 * a short toast.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.CalendarApi;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.async.ServerCallback;
import com.dalvevia.android.entities.Event;
import com.dalvevia.android.entities.User;
import com.dalvevia.android.utils.ToastUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

class NextEventLoadTask implements ServerCallback<Event[]> {

	final StudentInfoFragment owner;
	final int studentId;
	User user;

	NextEventLoadTask(StudentInfoFragment student, int student_id) {
		this.owner = student;
		this.studentId = student_id;
		this.user = App.getCurrentUser();
	}

	@Override public Event[] execute() throws ServerException {
		return fetchNextEvent();
	}

	public Event[] fetchNextEvent() throws ServerException {
		final CalendarApi calendarApi = MthApi.getApi(MthApi.ApiTypes.CALENDAR_API);
		return calendarApi.getNextEventsForStudent(user.getToken(), Calendar.getInstance().getTime(), studentId,
		                                           user.getTeacher_id(),
		                                           user.getPermission());
	}

	@Override public void onSuccess(Event[] events) {
		// Only the first event is looked at; a null or empty array counts as no event.
		final boolean eventsExist = events != null && events.length > 0;

		Calendar calNextEvent = Calendar.getInstance();
		if (eventsExist) {
			calNextEvent.setTime(events[0].getDateTime());
		}
		// The check is strictly after now, so an event returned with a time at or before the
		// current moment leaves the button disabled, just as no event does.
		final boolean nextEventIsInTheFuture = eventsExist && calNextEvent.after(Calendar.getInstance());

		if (nextEventIsInTheFuture) {
			// The text joins the label, a colon and a space, then the event's date and time in the
			// default format.
			final String nextEvent = owner.getString(R.string.fragment_student_info_next)
			                         + ": "
			                         + SimpleDateFormat.getDateTimeInstance().format(events[0].getDateTime());
			owner.eventsButton.setText(nextEvent);
			owner.eventsButton.setEnabled(true);
		} else {
			owner.eventsButton.setText(owner.getString(R.string.fragment_student_info_next));
			owner.eventsButton.setEnabled(false);
		}
	}

	@Override public void onError(Exception e) {
		ToastUtils.showShort(owner.getActivity(), e.getMessage());
	}
}
