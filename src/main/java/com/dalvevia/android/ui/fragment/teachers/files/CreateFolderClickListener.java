/*
 * Handles the new-folder dialog. On the positive button it checks the typed name and, if it is
 * non-empty, starts a ProgressDialogTask running a CreateFolderCallback. The callback holds this
 * listener so it can reach the fragment.
 */
package com.dalvevia.android.ui.fragment.teachers.files;

import android.content.DialogInterface;
import android.widget.EditText;

import com.dalvevia.android.R;
import com.dalvevia.android.async.ProgressDialogTask;
import com.dalvevia.android.utils.ToastUtils;

class CreateFolderClickListener implements DialogInterface.OnClickListener
{
	final FileBrowserFragment fragment;
	final EditText nameInput;

	CreateFolderClickListener(FileBrowserFragment fragment, EditText nameInput)
	{
		this.fragment = fragment;
		this.nameInput = nameInput;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// Negative and neutral buttons fall through and do nothing here.
		if (which == DialogInterface.BUTTON_POSITIVE)
		{
			if (nameInput.length() > 0)
			{
				createFolder(nameInput.getText().toString());
			}
			else
			{
				ToastUtils.showShort(fragment.getActivity(), fragment.getString(R.string.enter_folder_name));
			}
		}
	}

	private void createFolder(String folderName)
	{
		new ProgressDialogTask(fragment.getActivity(), new CreateFolderCallback(this, folderName)).execute();
	}
}
