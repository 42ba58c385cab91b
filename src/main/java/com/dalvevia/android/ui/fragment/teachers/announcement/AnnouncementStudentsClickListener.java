/*
 * Opens the student picker dialog when the recipients label is tapped. The announcement fragment,
 * which implements StudentsSelectedListener, is set as the picker's target fragment.
 */
package com.dalvevia.android.ui.fragment.teachers.announcement;

import android.view.View;

import com.dalvevia.android.ui.StudentPickerFragment;

class AnnouncementStudentsClickListener implements View.OnClickListener
{
    final AnnouncementNewFragment announcementNewFragment;
    AnnouncementStudentsClickListener(AnnouncementNewFragment announcementNewFragment)
    {
        this.announcementNewFragment = announcementNewFragment;
    }

    @Override
    public void onClick(View view)
    {
        StudentPickerFragment pickerFragment = StudentPickerFragment.newInstance(null, 0, null, true);
        pickerFragment.setTargetFragment(announcementNewFragment, 0);
        pickerFragment.show(announcementNewFragment.getFragmentManager(), "dialog");
    }
}
