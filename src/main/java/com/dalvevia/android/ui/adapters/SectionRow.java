package com.dalvevia.android.ui.adapters;

/**
 * Item of a section adapter.
 */
public abstract class SectionRow {
    /**
     * Returns the label to display for this item.
     */
    public abstract String getLabel();
}
