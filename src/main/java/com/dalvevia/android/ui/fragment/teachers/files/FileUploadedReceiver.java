/*
 * Reloads the file browser when an upload broadcast reports a file added to the folder on screen.
 */
package com.dalvevia.android.ui.fragment.teachers.files;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dalvevia.android.logging.Logger;
import com.dalvevia.android.utils.QueuedFile;

class FileUploadedReceiver extends BroadcastReceiver
{
    final FileBrowserFragment fragment;
    FileUploadedReceiver(FileBrowserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        // This receiver is also registered for DownloadManager completions, and those intents are
        // ignored by this check.
        if ("ACTION_FILE_UPLOADED".equals(intent.getAction()))
        {
            QueuedFile file = (QueuedFile) intent.getSerializableExtra("EXTRA_QUED_FILE");
            Logger.log("file uploaded:" + file.getName());

            // Uploads to any other folder leave the list unchanged.
            if (fragment.folderId == file.getFolder_id())
            {
                fragment.loadFolder(file.getFolder_id());
            }
        }
    }
}
