/*
 * Receives the FileUploaderService binding for ParentActivity. It stores the service on the
 * activity and then shows any upload that was queued while the service was unbound.
 */
package com.dalvevia.android.ui.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalvevia.android.services.FileUploaderBinder;
import com.dalvevia.android.services.FileUploaderService;

class ParentServiceConnection implements ServiceConnection {

    final ParentActivity activity;

    ParentServiceConnection(ParentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast assumes the service returns a FileUploaderBinder from its binding.
        final FileUploaderBinder binder = (FileUploaderBinder) service;
        activity.fileUploader = binder.getService();
        // Clearing the queued upload after showing it keeps the same upload from being offered
        // twice.
        if (activity.pendingUpload != null){
            FileUploaderService.showNameDialogFromBundle(activity.fileUploader, activity, activity.pendingUpload);
            activity.pendingUpload = null;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }
}
