/*
 * Background service that copies picked files into local storage and uploads them one pass at a
 * time. A caller shows the name dialog, either directly or from a Bundle made by createArguments.
 * The dialog's listener calls enqueueFile, which writes the local copy, adds the file to
 * uploadQueue and schedules a FileUploadTask. onStartCommand also schedules a pass, so files left
 * over from failed uploads are retried on every start. uploadQueue and wakeLock are
 * package-visible because FileUploadTask reads and sets them.
 */
package com.dalvevia.android.services;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.PowerManager;
import android.view.WindowManager.LayoutParams;
import android.widget.EditText;

import com.dalvevia.android.R;
import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.utils.FileUploadQueue;
import com.dalvevia.android.utils.QueuedFile;

import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FileUploaderService extends AppService {

	FileUploadQueue uploadQueue;
	PowerManager.WakeLock wakeLock;
	private ExecutorService executor;
	private FileUploaderBinder binder;

	public static void start(Context context) {
		Intent intent = new Intent(context, FileUploaderService.class);
		context.startService(intent);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Logger.log("FileUploaderService onCreate");
		binder = new FileUploaderBinder(this, this);
		uploadQueue = new FileUploadQueue(this);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (executor == null) {
			// Created lazily here, so the service must have been started, for example through
			// start, before startUpload or enqueueFile runs. With one thread, upload passes run
			// one after another and never overlap.
			executor = Executors.newFixedThreadPool(1);
		}
		startUpload();
		return super.onStartCommand(intent, flags, startId);
	}

	@Override
	public void onDestroy() {
		// Interrupts a running pass and drops passes not yet begun. Entries still in uploadQueue
		// are left there.
		executor.shutdownNow();
		Logger.log("FileUploaderService onDestroy");
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
		}
		super.onDestroy();
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public synchronized void startUpload() {
		executor.execute(new FileUploadTask(this));
	}

	public synchronized void enqueueFile(QueuedFile file, InputStream inputStream) throws IOException {
		// The stream is copied before queuing so that the upload pass never depends on the
		// caller's stream staying open.
		file.writeToLocalFile(this, inputStream);
		uploadQueue.add(file);
		startUpload();
	}

	public static void showNameDialogFromBundle(FileUploaderService service,
			Activity activity, Bundle arguments) {
		// The keys must match those written by createArguments. A missing folderId reads as 0.
		service.showNameDialog(activity, arguments.getString("path"), arguments.getString("extension"), arguments.getInt("folderId"));
	}

	public static Bundle createArguments(String path, String extension, int folderId) {
		Bundle retval = new Bundle();
		retval.putString("path", path);
		retval.putString("extension", extension);
		retval.putInt("folderId", folderId);
		return retval;
	}

	public void showNameDialog(final Activity activity, final String filePath,
			final String extension, final int folderId) {

		final EditText input = new EditText(activity);
		input.setHint(R.string.enter_filename);

		// The buttons get null listeners here. The positive button's real handler is attached
		// after show, which replaces the default dismiss-on-click.
		final AlertDialog dialog = new AlertDialog.Builder(activity)
				.setTitle(R.string.enter_the_name)
				.setPositiveButton(R.string.save, null)
				.setNegativeButton(R.string.cancel, null).setView(input)
				.create();
		dialog.show();
		// Keeps the soft keyboard visible so the name can be typed right away.
		dialog.getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

		// the listener is set after show() so the dialog stays open on an empty name
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(
				new FileNameClickListener(this, input, filePath, activity, extension, folderId, dialog));
	}
	
}
