/*
 * Routes taps in the student list. The confirm button of a swiped row deletes that student, and
 * the undo button restores the row through the swipe helper. A tap on any other non-header row
 * opens the student's info screen with request code 200. The swipe helper is passed on to
 * DeleteStudentCallback so it can finish the dismiss after the server confirms.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.content.Intent;
import android.view.View;

import com.swipe.dismiss.OnItemClickListener;
import com.swipe.dismiss.RecyclerScrollListener;
import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.adapters.DataItem;
import com.dalvevia.android.ui.activity.teachers.students.StudentInfoActivity;

class StudentDeleteClickListener implements OnItemClickListener
{
    final StudentListFragment fragment;
    final RecyclerScrollListener touchHelper;

    StudentDeleteClickListener(StudentListFragment fragment, RecyclerScrollListener touchHelper)
    {
        this.fragment = fragment;
        this.touchHelper = touchHelper;
    }

    @Override
    public void onItemClick(View view, int position)
    {
        if (view.getId() == R.id.delete_confirm)
        {
            deleteStudent(position);
        }
        else if (view.getId() == R.id.delete_undo)
        {
            touchHelper.undoPendingDismiss();
        }
        else if (!fragment.adapter.isSectionHeader(position))
        {
            Student student = (Student) ((DataItem) fragment.adapter.getItemAt(position)).getItem();
            Intent intent = new Intent(fragment.getActivity(), StudentInfoActivity.class);
            intent.putExtra("studentId", student.getId());
            fragment.startActivityForResult(intent, 200);
        }
    }

    private void deleteStudent(int position)
    {
        // Skip the section headers above this row to get the index in the student list.
        int sectionPosition = fragment.adapter.getSectionForPosition(position);
        // For example, if getSectionForPosition returns 1 for adapter row 5, the student index is
        // 5 - 1 - 1 = 3 in fragment.students, which holds students only.
        int itemPosition = position - sectionPosition - 1;
        int studentId = fragment.students.get(itemPosition).getId();
        // The adapter position, not the list index, goes to the callback because notifyItemRemoved
        // needs it.
        new ProgressDialogTask(
                fragment.getActivity(),
                new DeleteStudentCallback(this, studentId, position)
        ).execute();
    }
}
