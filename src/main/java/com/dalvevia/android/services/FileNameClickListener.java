/*
 * Click handler for the Save button of the upload file-name dialog. With a non-blank name it opens
 * the picked content URI and lets the uploader service copy and queue the file. It then closes the
 * stream, shows an uploading toast and dismisses the dialog. A blank name only shows a toast, so
 * the dialog stays open for another try.
 */
package com.dalvevia.android.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dalvevia.android.R;
import com.dalvevia.android.utils.QueuedFile;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

class FileNameClickListener implements View.OnClickListener {

	final FileUploaderService service;
	final EditText nameField;
	final String filePath;
	final Activity activity;
	final String extension;
	final int folderId;
	final AlertDialog dialog;

	FileNameClickListener(FileUploaderService service, EditText input, String filePath, Activity activity, String extension, int folderId, AlertDialog dialog) {
		this.service = service;
		this.nameField = input;
		this.filePath = filePath;
		this.activity = activity;
		this.extension = extension;
		this.folderId = folderId;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		try {
			// The name is trimmed, so a name made only of spaces counts as empty.
			if (nameField.getText().toString().trim().length() > 0) {
				String name = nameField.getText().toString().trim();
				InputStream inputStream = activity.getContentResolver().openInputStream(Uri.parse(filePath));
				// The description is always passed as an empty string.
				QueuedFile file = new QueuedFile(filePath, name, extension, "", folderId);
				// enqueueFile writes the stream to a local file before it queues the file, so the
				// stream is finished with when it is closed below.
				service.enqueueFile(file, inputStream);

				inputStream.close();
				Toast.makeText(activity, R.string.file_is_uploading, Toast.LENGTH_SHORT).show();

				dialog.dismiss();

			} else {
				Toast.makeText(activity, R.string.please_enter_the_file_name, Toast.LENGTH_SHORT).show();
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
