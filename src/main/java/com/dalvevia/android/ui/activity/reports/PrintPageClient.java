/*
 * WebViewClient that prints its page once loading finishes. It then drops the printer's WebView
 * reference and deletes the source file.
 */
package com.dalvevia.android.ui.activity.reports;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.File;

class PrintPageClient extends WebViewClient {
    final WebViewPrinter printer;
    final String text;
    final File file;

    PrintPageClient(WebViewPrinter printer_, String text_, File file_) {
        printer=printer_;
        text=text_;
        file=file_;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Returning false lets the WebView load every URL itself.
        return false;
    }

    @Override
    public void onPageFinished(WebView view_, String url) {
        // The print adapter is built from the loaded view before the file is deleted.
        printer.printWebView(view_, text);
        printer.webView = null;
        file.delete();
    }
}
