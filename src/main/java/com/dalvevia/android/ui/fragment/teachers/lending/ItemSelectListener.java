/*
 * Stores the id of the library item picked from the suggestion list as the autocomplete field's
 * tag.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.view.View;
import android.widget.AdapterView;

class ItemSelectListener implements AdapterView.OnItemClickListener
{
    final LentItemNewFragment fragment;

    ItemSelectListener(LentItemNewFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * The row id l comes from the adapter's getItemId, which here returns the LendingItem's own
     * id.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
    {
        // remember the selected library item's id
        fragment.acLibraryItem.setTag((int) l);
    }
}
