/*
 * Teacher-side attendance note screen that adds nothing to BaseAttendanceNoteFragment;
 * EventInfoFragment opens it for teacher users.
 */
package com.dalvevia.android.ui.fragment.teachers.events;

import com.dalvevia.android.ui.fragment.base.BaseAttendanceNoteFragment;

public class TeacherAttendanceNoteFragment extends BaseAttendanceNoteFragment {
}
