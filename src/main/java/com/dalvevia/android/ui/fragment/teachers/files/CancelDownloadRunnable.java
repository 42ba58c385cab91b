/*
 * Cancels the fragment's current OkHttp download call. onPause runs it on a new thread rather than
 * on the UI thread.
 */
package com.dalvevia.android.ui.fragment.teachers.files;

class CancelDownloadRunnable implements Runnable
{
    final FileBrowserFragment fragment;
    CancelDownloadRunnable(FileBrowserFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void run()
    {
        fragment.downloader.cancel();
    }
}
