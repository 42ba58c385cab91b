/*
 * Wraps any object as a data row of a section list; its label is the object's toString(), so item
 * must not be null.
 */
package com.dalvevia.android.ui.adapters;

/**
 * An item in a section adapter.
 */
public final class DataItem extends SectionRow {
    public final Object item;

    public DataItem(Object item) {
        this.item = item;
    }

    @Override
    public String getLabel() {
        return item.toString();
    }

    public Object getItem() {
        return item;
    }
}
