/*
 * Adds file size and MIME type text views, both looked up by id in the row view, to whatever the
 * FileNameViewHolder superclass sets up.
 */
package com.dalvevia.android.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import com.dalvevia.android.R;

/**
 * View holder for recyclable file entries.
 */
public class FileViewHolder extends FileNameViewHolder {

	public final TextView fileSizeView;
	public final TextView mimeTypeView;

	public FileViewHolder(final View view) {
		super(view);
		fileSizeView = (TextView) view.findViewById(R.id.file_size);
		mimeTypeView = (TextView) view.findViewById(R.id.mime_type);
	}
}
