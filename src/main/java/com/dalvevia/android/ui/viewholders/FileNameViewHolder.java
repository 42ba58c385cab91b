package com.dalvevia.android.ui.viewholders;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dalvevia.android.R;

/**
 * Holder for items that have file name item.
 *
 */
public abstract class FileNameViewHolder extends RecyclerView.ViewHolder {

    public final TextView fileName;

    /**
     * Constructor.
     *
     * @param view item view
     */
    public FileNameViewHolder(final View view) {

        super(view);

        // The item layout must contain a TextView with id file_name; without one, fileName stays
        // null.
        fileName = (TextView) view.findViewById(R.id.file_name);
    }
}
