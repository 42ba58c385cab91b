/*
 * Screen where a teacher writes an announcement and chooses the students who receive it.
 * Recipients come from a StudentPickerFragment dialog and are kept as the tag of the recipients
 * TextView. A text watcher feeds the message length to updateMessageLength. The send menu item is
 * enabled only while canSend holds, and a selection change calls invalidateOptionsMenu so that
 * onPrepareOptionsMenu checks again. Sending runs AnnouncementSendTask inside a
 * ProgressDialogTask.
 */
package com.dalvevia.android.ui.fragment.teachers.announcement;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.StudentPickerFragment;
import com.dalvevia.android.ui.StudentsSelectedListener;
import com.dalvevia.android.ui.fragment.base.BaseFragment;

public class AnnouncementNewFragment extends BaseFragment implements StudentsSelectedListener
{
    @Bind(R.id.announcement_message) EditText etMessage;
    @Bind(R.id.announcement_students) TextView tvstudents;
    @Bind(R.id.announcement_message_lenght) TextView tvMessageLength;

    @Override
    public Integer getTitleResId()
    {
        return R.string.title_announcement;
    }

    public static AnnouncementNewFragment newInstance()
    {
        return new AnnouncementNewFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState)
    {
        View v = inflater.inflate(
                R.layout.fragment_announcement, null);

        // Must come before the listener setup below, because the bound fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, v);

        etMessage.addTextChangedListener(new MessageLengthWatcher(this));
        tvstudents.setOnClickListener(new AnnouncementStudentsClickListener(this));

        return v;
    }

    /**
     * For a 12-character message the label reads 12, a slash, then the limit from
     * R.integer.max_message_length.
     */
    void updateMessageLength(int length)
    {
        tvMessageLength.setText(length + "/" + getResources().getInteger(R.integer.max_message_length));
    }

    private MenuItem menuSend;

    @Override public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
    {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.announcement, menu);
    
        // Kept so that onPrepareOptionsMenu can toggle it, which relies on this method having run
        // first.
        menuSend = menu.findItem(R.id.action_send);
    }
    
    @Override public void onPrepareOptionsMenu(Menu menu)
    {
        menuSend.setEnabled(canSend());
    }

    @Override public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean handled = true;
        if (item.getItemId() == R.id.action_send)
        {
            sendAnnouncement();
        }
        else handled = super.onOptionsItemSelected(item);
    
        return handled;
    }

    private void sendAnnouncement()
    {
        new ProgressDialogTask(getActivity(), new AnnouncementSendTask(this)).execute();
    }
    
    /**
     * The tag on tvstudents is set only in onStudentsSelected, so sending stays disabled until the
     * picker has returned a selection and the message is non-empty.
     */
    private boolean canSend()
    {
        return etMessage.length() > 0 && tvstudents.getTag() != null;
    }

    @Override
    public void onStudentsSelected(StudentPickerFragment caller, Student[] selected)
    {
        // Names come from getFirst and getLast, falling back to the student_ fields when those are
        // null. An entry named "All" "students" replaces the selection with the picker's full
        // cached list, and the loop stops at the first such entry.
        boolean all = false;
        
        for (Student student : selected)
        {
            String fst = student.getFirst() == null ? student.getStudent_first() : student.getFirst();
            String lst = student.getLast() == null ? student.getStudent_last() : student.getLast();

            if (fst.equals("All") && lst.equals("students"))
            {
                tvstudents.setTag(StudentPickerFragment.getCachedStudents());
                all = true;
                break;
            }
        }

        if (!all)
        {
            tvstudents.setTag(selected);
        }
        // The label shows the names of the picked entries, not the expanded full list used as the
        // tag.
        tvstudents.setText(Student.getCommaSeparatedStudentNames(selected));
        // Rebuilds the menu state so that onPrepareOptionsMenu re-evaluates canSend with the new
        // tag.
        getActivity().invalidateOptionsMenu();
    }
}
