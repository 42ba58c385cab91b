/*
 * Receives the result of the download started by FileBrowserFragment.openFile. It streams the
 * response body into the local temp file, closes the fragment's progress dialog, then opens the
 * file in another app through an ACTION_VIEW intent. The intent's MIME type is chosen from the
 * resource's content type. On failure the callback only closes the dialog.
 */
package com.dalvevia.android.ui.fragment.teachers.files;

import android.content.Intent;
import android.net.Uri;

import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

class DownloadCallback implements com.squareup.okhttp.Callback
{
    final FileBrowserFragment fragment;
    final java.io.File localFile;
    final com.dalvevia.android.entities.resources.File resource;
    DownloadCallback(FileBrowserFragment fragment, java.io.File localFile, com.dalvevia.android.entities.resources.File resource)
    {
        this.fragment = fragment;
        this.localFile = localFile;
        this.resource = resource;
    }

    @Override
    public void onFailure(Request am, IOException e)
    {
        fragment.downloadDialog.cancel();
    }

    @Override
    public void onResponse(Response response) throws IOException
    {
        // Copies in 2048-byte chunks. read returns -1 at the end of the stream, which ends the
        // loop.
        FileOutputStream outputStream = new FileOutputStream(localFile);
        int len;
        byte[] buf = new byte[2048];
        InputStream inputStream = response.body().byteStream();

        while ((len = inputStream.read(buf)) > 0)
        {
            outputStream.write(buf, 0, len);
        }

        outputStream.close();
        inputStream.close();

        // The dialog is closed only after the whole file has been written and both streams are
        // closed.
        fragment.downloadDialog.cancel();

        // now that we downloaded the file we can open it
        Intent i = new Intent();
        i.setAction(android.content.Intent.ACTION_VIEW);

        if (resource.getContent_type().contains("jpg") ||
                resource.getContent_type().contains("png") ||
                resource.getContent_type().contains("jpeg"))
        {
            i.setDataAndType(Uri.fromFile(localFile), "image/*");
        }
        else if (resource.getContent_type().contains("mp4"))
        {
            i.setDataAndType(Uri.fromFile(localFile), "video/mp4");
        }
        else if (resource.getContent_type().contains("mp3"))
        {
            i.setDataAndType(Uri.fromFile(localFile), "audio/mp4");
        }
        else if (resource.getContent_type().contains("m4a"))
        {
            i.setDataAndType(Uri.fromFile(localFile), "audio/mp4");
        }
        else
        {
            // OkHttp calls onResponse on its own background thread, so the toast is posted to the
            // UI thread. No intent is started for an unmatched type.
            fragment.getActivity().runOnUiThread(new UnknownFileTypeToast(this));
            return;
        }
        fragment.startActivity(i);
    }
}
