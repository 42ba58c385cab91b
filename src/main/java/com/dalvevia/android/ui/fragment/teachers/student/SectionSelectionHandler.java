package com.dalvevia.android.ui.fragment.teachers.student;

import com.b.a.a.a_2;
import com.b.a.h;

/**
 * Only student rows pass the position check, never section headers; the view-holder callback does
 * nothing.
 */
class SectionSelectionHandler implements h<a_2>
{
    final StudentListFragment fragment;

    SectionSelectionHandler(StudentListFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean a(int adapterPosition)
    {
        return !fragment.adapter.isSectionHeader(adapterPosition);
    }

    @Override
    public void a(a_2 viewHolder, int position)
    {
    }
}
