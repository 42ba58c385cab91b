/*
 * One upload pass, run on the uploader service's single-thread executor. While holding a partial
 * wake lock, it walks every file in the service's upload queue. For each file it builds a
 * multipart AddFileRequest for the current user, marked with the student view type. It then posts
 * the request through the resources API. When a post succeeds, the file is removed from the queue,
 * its local copy is deleted and ACTION_FILE_UPLOADED is broadcast locally. A file whose upload
 * throws stays queued for the next pass.
 */
package com.dalvevia.android.services;

import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import com.dalvevia.android.App;
import com.dalvevia.android.R;
import com.dalvevia.android.api.ServerException;
import com.dalvevia.android.api.http.api.MthApi;
import com.dalvevia.android.api.http.api.MthApi.ApiTypes;
import com.dalvevia.android.api.http.api.ResourcesApi;
import com.dalvevia.android.api.requests.resources.AddFileRequest;
import com.dalvevia.android.api.requests.resources.EditFileRequest.ViewType;
import com.dalvevia.android.utils.QueuedFile;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.UndeclaredThrowableException;

import retrofit.mime.TypedFile;

class FileUploadTask implements Runnable {

	final FileUploaderService service;

	FileUploadTask(FileUploaderService service) {
		this.service = service;
	}

	@Override
	public void run() {
		PowerManager pm = (PowerManager) service.getSystemService(Context.POWER_SERVICE);
		// The lock is kept on the service's field so that the service's onDestroy can release it
		// if a pass is still running.
		service.wakeLock = pm.newWakeLock(android.os.PowerManager.PARTIAL_WAKE_LOCK, service.getString(R.string.app_name));
		service.wakeLock.acquire();
		try {
		for (QueuedFile file : service.uploadQueue.getRequests().values()) {
			try {
				File localFile = file.getLocalFile(service);
				// The multipart body is read from the local copy written by enqueueFile, not from
				// the original content URI.
				TypedFile typedFile = new TypedFile("multipart/form-data", localFile);
				AddFileRequest.Builder fileRequest = new AddFileRequest.Builder(
						"YOUR_API_KEY",
						App.getCurrentUser().getToken(),
						App.getCurrentUser(), file.getName(),
						file.getDescription(), file.getFolder_id(), typedFile).addviewType(ViewType.student, App.getCurrentUser().getId());

				ResourcesApi api = (ResourcesApi) MthApi.getApi(ApiTypes.RESOURCES_API);
				api.addFile(App.getCurrentUser().getToken(), fileRequest);
				// Removal happens only after addFile returns. Any exception skips this line and
				// the ones after it, so the file stays queued for a retry.
				service.uploadQueue.remove(file.getId());
				localFile.delete();
				// notify listeners in the app that this file is on the server now
				Intent intent = new Intent("ACTION_FILE_UPLOADED");
				intent.putExtra("EXTRA_QUED_FILE", file);
				android.support.v4.content.LocalBroadcastManager.getInstance(service).sendBroadcast(intent);
			} catch (IOException e) {
				e.printStackTrace();
			} catch (ServerException | UndeclaredThrowableException e) {
				// addFile does not declare the ErrorHandler's ServerException, so it may arrive wrapped
				e.printStackTrace();
			}
		}
		} finally {
			// Runs even when a non-caught exception ends the loop, so the wake lock is not left
			// held.
			if (service.wakeLock != null && service.wakeLock.isHeld()) {
				service.wakeLock.release();
			}
		}
	}
}
