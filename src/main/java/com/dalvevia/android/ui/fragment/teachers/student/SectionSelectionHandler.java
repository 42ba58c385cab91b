/*
 * Sets the swipe rules for the student list: section header rows cannot be swiped, but every
 * student row can. onDismiss does nothing, because the delete itself starts from the confirm
 * button handled in StudentDeleteClickListener.
 */
package com.dalvevia.android.ui.fragment.teachers.student;

import com.swipe.dismiss.adapter.RecyclerViewAdapter;
import com.swipe.dismiss.DismissCallbacks;

class SectionSelectionHandler implements DismissCallbacks<RecyclerViewAdapter>
{
    final StudentListFragment fragment;

    SectionSelectionHandler(StudentListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean canDismiss(int adapterPosition)
    {
        return !fragment.adapter.isSectionHeader(adapterPosition);
    }

    @Override
    public void onDismiss(RecyclerViewAdapter viewHolder, int position)
    {
    }
}
