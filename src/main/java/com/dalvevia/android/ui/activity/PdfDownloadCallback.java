package com.dalvevia.android.ui.activity;

import android.widget.Toast;

import c.q;

import com.d.a.am;
import com.d.a.at;
import com.d.a.k;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * Receives the PDF download, writes it to a temp file and hands printing to the UI thread.
 */
class PdfDownloadCallback implements k {
    final PdfPreviewActivity activity;
    final String pdfUrl;

    PdfDownloadCallback(PdfPreviewActivity activity, String pdfUrl) {
        this.activity = activity;
        this.pdfUrl = pdfUrl;
    }

    @Override
    public void a(am request, IOException e) {
        Toast.makeText(activity, e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a(at response) {
        try {
            // A null suffix makes createTempFile use ".tmp".
            File tempFile = File.createTempFile("pdf_to_print_", null);
            c.i sink = q.a(q.b(tempFile));
            sink.a(response.g().d());
            sink.close();
            // Printing works with views, so it is posted to the UI thread.
            activity.runOnUiThread(new PrintRunnable(this, tempFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
