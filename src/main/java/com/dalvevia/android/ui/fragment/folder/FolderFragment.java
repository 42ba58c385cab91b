/*
 * Opens a file browser on one folder: loadFolder stores the folder id in the arguments under
 * "folderId", and the options menu override adds nothing.
 */
package com.dalvevia.android.ui.fragment.folder;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;

import com.dalvevia.android.ui.fragment.teachers.files.FileBrowserFragment;

public class FolderFragment extends FileBrowserFragment {
	public static FolderFragment loadFolder(int folderId) {
		FolderFragment folder = new FolderFragment();
		Bundle bundle = new Bundle();
		bundle.putInt("folderId", folderId);
		folder.setArguments(bundle);
		return folder;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		// No options menu for a folder
	}
}
