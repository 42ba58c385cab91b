package com.dalvevia.android.ui.viewholders;

import android.view.View;

/**
 * View holder for recyclable file entries.
 */
public class DocumentViewHolder extends FileNameViewHolder {

	/**
	 * Adds nothing beyond FileNameViewHolder.
	 */
	public DocumentViewHolder(final View view) {
		super(view);
	}
}
