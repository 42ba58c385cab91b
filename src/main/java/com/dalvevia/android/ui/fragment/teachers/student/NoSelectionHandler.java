package com.dalvevia.android.ui.fragment.teachers.student;

import com.b.a.a.a_2;
import com.b.a.h;

/**
 * Rejects every position, so no row in the selected-students list passes the check.
 */
class NoSelectionHandler implements h<a_2>
{
	final SelectedStudentsFragment fragment;

	NoSelectionHandler(SelectedStudentsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean a(int adapterPosition)
	{
		return false;
	}

	@Override
	public void a(a_2 viewHolder, int position)
	{
	}
}
