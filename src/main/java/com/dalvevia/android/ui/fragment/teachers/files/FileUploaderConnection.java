/*
 * Hands the bound FileUploaderService to FileBrowserFragment. If onActivityResult left an upload
 * waiting in pendingUploadUri, the name dialog is shown now. The field is then cleared, so the
 * dialog appears once.
 */
package com.dalvevia.android.ui.fragment.teachers.files;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.dalvevia.android.services.FileUploaderBinder;
import com.dalvevia.android.services.FileUploaderService;

class FileUploaderConnection implements ServiceConnection
{
    final FileBrowserFragment fragment;
    FileUploaderConnection(FileBrowserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder)
    {
        // The binder from FileUploaderService is expected to be a FileUploaderBinder.
        fragment.uploaderService = ((FileUploaderBinder)iBinder).getService();
        if (fragment.pendingUploadUri != null)
        {
            FileUploaderService.showNameDialogFromBundle(
                    fragment.uploaderService,
                    fragment.getActivity(),
                    fragment.pendingUploadUri);
            fragment.pendingUploadUri = null;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {}
}
