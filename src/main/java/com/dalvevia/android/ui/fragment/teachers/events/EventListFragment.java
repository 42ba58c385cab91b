package com.dalvevia.android.ui.fragment.teachers.events;

import com.dalvevia.android.entities.User.Permission;

/**
 * The event lists of the one student given by the "student_id" argument.
 */
public class EventListFragment extends TeacherEventsFragment {
    @Override
    protected Permission getListPermission() {
        return Permission.Student;
    }

    @Override
    protected int getListEntityId() {
        return getArguments().getInt("student_id");
    }
}
