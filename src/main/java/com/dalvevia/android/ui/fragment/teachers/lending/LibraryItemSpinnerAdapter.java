/*
 * Array adapter over lending items whose row ids are the items' own ids, so item-click listeners
 * receive the LendingItem id.
 */
package com.dalvevia.android.ui.fragment.teachers.lending;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.dalvevia.android.entities.LendingItem;

class LibraryItemSpinnerAdapter extends ArrayAdapter
{
    final LibraryItemLoader spinnerLoader;
    final LendingItem[] items;

    LibraryItemSpinnerAdapter(LibraryItemLoader spinnerLoader, Context context, int resource, Object[] objects, LendingItem[] items)
    {
        super(context, resource, objects);
        this.spinnerLoader = spinnerLoader;
        this.items = items;
    }

    @Override
    public long getItemId(int position)
    {
        // Reads the entry at this position; it must be a LendingItem, or the cast throws.
        return ((LendingItem) getItem(position)).getId();
    }
}
