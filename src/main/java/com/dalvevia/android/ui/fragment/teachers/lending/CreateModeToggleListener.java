/*
 * Swaps which of two form sections the lending fragment shows when the radio choice changes: one
 * wrapper for creating a new library item, the other for selecting an existing one.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.view.View;
import android.widget.RadioGroup;

import com.dalvevia.android.R;

class CreateModeToggleListener implements RadioGroup.OnCheckedChangeListener
{
    final LentItemNewFragment fragment;

    CreateModeToggleListener(LentItemNewFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId)
    {
        // Any checked id other than the create-new button, including -1 when the group is cleared,
        // takes the select-existing branch.
        if (checkedId == R.id.lent_item_create_new)
        {
            // new
            fragment.vCreateLibraryItemWrapper.setVisibility(View.VISIBLE);
            fragment.vSelectLibraryItemWrapper.setVisibility(View.GONE);
        }
        else
        {
            // existing
            fragment.vCreateLibraryItemWrapper.setVisibility(View.GONE);
            fragment.vSelectLibraryItemWrapper.setVisibility(View.VISIBLE);
        }
    }
}
