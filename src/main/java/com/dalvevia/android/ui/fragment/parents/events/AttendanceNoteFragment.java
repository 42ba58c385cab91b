/*
 * Adds nothing to BaseAttendanceNoteFragment. EventInfoFragment opens it by class through
 * ItemEditFragment.
 */
package com.dalvevia.android.ui.fragment.parents.events;

import com.dalvevia.android.ui.fragment.base.BaseAttendanceNoteFragment;

public class AttendanceNoteFragment extends BaseAttendanceNoteFragment {

}
