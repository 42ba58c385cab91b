/*
 * Sets the swipe rules for the selected-students list. canDismiss returns false for every
 * position, so no row can be swiped away and onDismiss has nothing to do.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import com.swipe.dismiss.adapter.RecyclerViewAdapter;
import com.swipe.dismiss.DismissCallbacks;

class NoSelectionHandler implements DismissCallbacks<RecyclerViewAdapter>
{
	final SelectedStudentsFragment fragment;

	NoSelectionHandler(SelectedStudentsFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public boolean canDismiss(int adapterPosition)
	{
		return false;
	}

	@Override
	public void onDismiss(RecyclerViewAdapter viewHolder, int position)
	{
	}
}
