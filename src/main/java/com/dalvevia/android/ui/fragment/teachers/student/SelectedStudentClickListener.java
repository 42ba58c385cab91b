/*
 * Opens StudentInfoActivity for a tapped student in the selected-students list, passing the
 * student's id under the studentId extra with request code 200.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import android.content.Intent;
import android.view.View;

import com.swipe.dismiss.OnItemClickListener;
import com.dalvevia.android.entities.Student;
import com.dalvevia.android.ui.adapters.DataItem;
import com.dalvevia.android.ui.activity.teachers.students.StudentInfoActivity;

class SelectedStudentClickListener implements OnItemClickListener
{
	final SelectedStudentsFragment fragment;

	SelectedStudentClickListener(SelectedStudentsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(View view, int position)
	{
		// Taps on section headers are ignored; only other rows are cast to a DataItem holding a
		// Student.
		if (!fragment.adapter.isSectionHeader(position))
		{
			Student student = (Student) ((DataItem) fragment.adapter.getItemAt(position)).getItem();
			Intent intent = new Intent(fragment.getActivity(), StudentInfoActivity.class);
			intent.putExtra("studentId", student.getId());
			fragment.startActivityForResult(intent, 200);
		}
	}
}
