/*
 * Shows a short toast with the content type of the download callback's resource, read from parent
 * when run is called.
 */
package com.dalvevia.android.ui.fragment.teachers.files;

import android.widget.Toast;

class UnknownFileTypeToast implements Runnable
{
	final DownloadCallback parent;

	UnknownFileTypeToast(DownloadCallback parent)
	{
		this.parent = parent;
	}

	@Override
	public void run()
	{
		Toast.makeText(parent.fragment.getActivity(), "Unknown file type " + parent.resource.getContent_type(), Toast.LENGTH_SHORT).show();
	}
}
