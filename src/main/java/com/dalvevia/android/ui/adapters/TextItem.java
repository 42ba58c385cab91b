/*
 * Section row that holds a fixed text and returns it as its label.
 */
package com.dalvevia.android.ui.adapters;

public final class TextItem extends SectionRow {

    public final String text;

    public TextItem(String text) {
        this.text = text;
    }

    @Override
    public String getLabel() {
        return text;
    }
}
