/*
 * Base holder for SectionAdapter rows: it keeps the row view and offers bindHeader for section
 * header rows and an abstract bind for data rows.
 */
package com.dalvevia.android.ui.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvevia.android.R;

public abstract class RowViewHolder extends RecyclerView.ViewHolder {

    View rowView;

    public RowViewHolder(View rowView) {
        super(rowView);
        this.rowView = rowView;
    }

    /**
     * Header rows must contain a TextView with id textView1, and the section row's text is shown
     * there.
     */
    public void bindHeader(TextItem sectionRow) {
        ((TextView) rowView.findViewById(R.id.textView1)).setText(sectionRow.text);
    }

    public abstract void bind(DataItem item);

}
