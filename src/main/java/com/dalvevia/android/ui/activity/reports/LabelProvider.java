/*
 * Gives a general label and a per-object label for T.
 */
package com.dalvevia.android.ui.activity.reports;

public interface  LabelProvider<T> {
    public String getLabel();
    public String getLabelFor(T object_);
}
