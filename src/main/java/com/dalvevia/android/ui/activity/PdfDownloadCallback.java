/*
 * Handles the asynchronous download of a PDF for printing. A failure is shown as a toast. A
 * response body is copied into a temporary file, and printing is then handed to the UI thread.
 */
package com.dalvevia.android.ui.activity;

import android.widget.Toast;

import okio.Okio;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

class PdfDownloadCallback implements Callback {
    final PdfPreviewActivity activity;
    final String pdfUrl;

    PdfDownloadCallback(PdfPreviewActivity activity, String pdfUrl) {
        this.activity = activity;
        this.pdfUrl = pdfUrl;
    }

    @Override
    public void onFailure(Request request, IOException e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResponse(Response response) {
        try {
            // With a null suffix, the temp file gets a ".tmp" suffix in the default temp
            // directory.
            File tempFile = File.createTempFile("pdf_to_print_", null);
            okio.BufferedSink sink = Okio.buffer(Okio.sink(tempFile));
            sink.writeAll(response.body().source());
            // Closed before printing so all buffered bytes are on disk when the file is read.
            sink.close();
            // OkHttp runs this callback off the UI thread, so the printing step is posted to it.
            activity.runOnUiThread(new PrintRunnable(this, tempFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
