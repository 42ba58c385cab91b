/*
 * Runs on the UI thread to print the downloaded PDF file through WebViewPrinter. It uses the
 * callback's activity and passes the callback's pdfUrl as the third argument.
 */
package com.dalvevia.android.ui.activity;

import com.dalvevia.android.ui.activity.reports.WebViewPrinter;

import java.io.File;

class PrintRunnable implements Runnable {
    final PdfDownloadCallback callback;
    final File file;

    PrintRunnable(PdfDownloadCallback callback, File file) {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public void run() {
        new WebViewPrinter(callback.activity).print(file, "application/pdf", callback.pdfUrl);
    }
}
